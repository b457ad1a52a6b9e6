/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor fixes a
 * target, an integer kind and an argument, and onClick casts target and argument to the types that
 * kind expects, so a mismatched pair throws ClassCastException. The form kinds read fields from
 * the target activity and stop at the first empty or invalid one by setting an error and focusing
 * it. Otherwise they queue a Volley request through the shared RequestQueueHandler, while the
 * other kinds run a snackbar action or open a URI with a VIEW intent.
 */
package app.ui.feedback;

import util.EditTextUtil;

import android.app.AlertDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import ui.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import in.weltatia.app.bulksms.CrPaymentActivity;
import in.weltatia.app.bulksms.CrPaymentResponseHandler;
import in.weltatia.app.bulksms.DrPaymentActivity;
import in.weltatia.app.bulksms.DrPaymentResponseHandler;
import in.weltatia.app.bulksms.FormPostRequest;
import in.weltatia.app.bulksms.ParamsRequest;
import in.weltatia.app.bulksms.PaymentResponseListener;
import in.weltatia.app.bulksms.SmsFromOnlineDatabaseActivity;
import in.weltatia.app.bulksms.SmsFromOnlineDatabaseCallback;
import in.weltatia.app.bulksms.UserMainActivity;
import in.weltatia.app.bulksms.VideoManagerActivity;
import in.weltatia.app.bulksms.VideoManagerListener;
import in.weltatia.app.bulksms.ViewContactActivity;
import in.weltatia.app.bulksms.ViewContactListener;
import in.weltatia.app.bulksms.modal.SliderDataModal;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.SliderAdapter;

/**
 * Instances are immutable, and all behaviour comes from the kind value; any kind outside 0 to 6
 * falls through to the slider branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public ClickDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Each kind selects the click action of a different screen.
        switch (kind) {
            // The caller's listener runs before the dismissal, and event 1 is the Material
            // library's code for a dismissal caused by the action, so dismiss callbacks can tell
            // why the bar closed.
            case 0:
                CustomSnackbar snackbar = (CustomSnackbar) target;
                View.OnClickListener listener = (View.OnClickListener) argument;
                snackbar.getClass();
                listener.onClick(view);
                snackbar.dispatchDismiss(1);
                return;
            case 1:
                CrPaymentActivity activity = (CrPaymentActivity) target;
                String extra = (String) argument;
                // Both inputs are stored on the activity before validation, so these fields hold
                // the latest text even when a check fails and nothing is sent.
                activity.receiptSubtitle = EditTextUtil.textOf(activity.amountInput);
                activity.receiptFooter = EditTextUtil.textOf(activity.remarkInput);
                // Checks run in the order amount, narration, payment type, and only the first
                // failure is reported; TextUtils.isEmpty treats null and zero length alike, so
                // whitespace-only text passes.
                if (TextUtils.isEmpty(activity.receiptSubtitle)) {
                    activity.amountInput.setError("Enter Amount");
                    activity.amountInput.requestFocus();
                } else if (TextUtils.isEmpty(activity.receiptFooter)) {
                    activity.remarkInput.setError("Enter Narration");
                    activity.remarkInput.requestFocus();
                } else if (activity.paymentType.isEmpty()) {
                    DialogHelper.warning(0, activity, "Select Payment Type").show();
                } else {
                    activity.progressDialog.show();
                    // The success listener gets code 22 and the extra string captured as this
                    // dispatcher's argument, and CrPaymentResponseHandler is passed as the second
                    // callback.
                    Request request = new ParamsRequest(activity, 1,
                            "https://backend.example/api/v1/SubmitCrPayment.php",
                            new PaymentResponseListener(activity, 22, extra),
                            new CrPaymentResponseHandler(activity, 2), 2);
                    // Volley retry policy with an initial timeout argument of 0, one retry and a
                    // backoff multiplier of 1.0.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    RequestQueueHandler.getInstance().addToRequestQueue(request);
                }
                return;
            case 2:
                // Debit counterpart of kind 1, with the same validation order; its listener
                // carries code 23 instead of 22.
                DrPaymentActivity drActivity = (DrPaymentActivity) target;
                String drExtra = (String) argument;
                drActivity.amount = EditTextUtil.textOf(drActivity.amountInput);
                drActivity.narration = EditTextUtil.textOf(drActivity.narrationInput);
                if (TextUtils.isEmpty(drActivity.amount)) {
                    drActivity.amountInput.setError("Enter Amount");
                    drActivity.amountInput.requestFocus();
                } else if (TextUtils.isEmpty(drActivity.narration)) {
                    drActivity.narrationInput.setError("Enter Narration");
                    drActivity.narrationInput.requestFocus();
                } else if (drActivity.paymentType.isEmpty()) {
                    DialogHelper.warning(0, drActivity, "Select Payment Type").show();
                } else {
                    drActivity.progressDialog.setMessage("Please Wait...");
                    drActivity.progressDialog.show();
                    // Indeterminate and non-cancellable, so a back press or an outside touch
                    // cannot close the progress dialog while the request is pending.
                    drActivity.progressDialog.setIndeterminate(true);
                    drActivity.progressDialog.setCancelable(false);
                    drActivity.progressDialog.setCanceledOnTouchOutside(false);
                    Request drRequest = new ParamsRequest(drActivity, 1,
                            "https://backend.example/api/v1/SubmitDrPayment.php",
                            new PaymentResponseListener(drActivity, 23, drExtra),
                            new DrPaymentResponseHandler(drActivity, 0), 3);
                    drRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    RequestQueueHandler.getInstance().addToRequestQueue(drRequest);
                }
                return;
            case 3:
                SmsFromOnlineDatabaseActivity smsActivity = (SmsFromOnlineDatabaseActivity) target;
                // This kind takes the group field itself as its argument instead of reading it
                // through the activity.
                EditText groupEdit = (AutoCompleteTextView) argument;
                int limit = SmsFromOnlineDatabaseActivity.messageLimit;
                smsActivity.getClass();
                // The group text is uppercased but not trimmed, so a value of only spaces passes
                // the empty check and is sent unchanged.
                smsActivity.groupFilter = groupEdit.getText().toString().toUpperCase();
                if (smsActivity.groupFilter.isEmpty()) {
                    DialogHelper.info(1, smsActivity, "Please Select Contact Group").show();
                } else {
                    String uid = smsActivity.username;
                    String gid = smsActivity.groupFilter;
                    // Method 0 is GET in Volley, and Uri.encode percent-encodes uid and gid so
                    // spaces or ampersands in a group cannot break the query string; one callback
                    // class serves as both success and error listener.
                    StringRequest allContactRequest = new StringRequest(0,
                            "https://backend.example/api/v1/GetAllContact.php?uid=" + Uri.encode(uid) + "&gid=" + Uri.encode(gid),
                            new SmsFromOnlineDatabaseCallback(smsActivity), new SmsFromOnlineDatabaseCallback(smsActivity));
                    RequestQueueHandler.getInstance().addToRequestQueue(allContactRequest);
                }
                return;
            case 4:
                UserMainActivity userMainActivity = (UserMainActivity) target;
                String videoId = (String) argument;
                int deviceDefault = UserMainActivity.defaultRequestCode;
                userMainActivity.getClass();
                // The argument is appended to the base path without any check, so an empty id
                // opens the bare path.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://backend.example//android/" + videoId));
                // New task that clears the existing one
                intent.addFlags(268468224);
                userMainActivity.startActivity(intent);
                return;

            case 5:
                VideoManagerActivity videoActivity = (VideoManagerActivity) target;
                // The argument is the form dialog, which is dismissed only on success so the user
                // can correct errors in place.
                Dialog dialog = (AlertDialog) argument;

                // Going by the checks below, videoTitleInput must hold the video link, while
                // videoUrlInput is only tested for emptiness and sent as a separate value.
                String videoTitle = videoActivity.videoTitleInput.getText().toString();
                String videoUrl = videoActivity.videoUrlInput.getText().toString();

                // The empty check trims the text, but the pattern test does not, and
                // String.matches requires the whole string to match, case-sensitively.
                if (videoTitle.trim().isEmpty()) {
                    videoActivity.videoTitleInput.setError("Required Field");
                    videoActivity.videoTitleInput.requestFocus();
                } else if (!videoTitle.matches("http(?:s)?://(?:m.)?(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?(?:feature=youtu.be&)?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)"))
                {
                    videoActivity.videoTitleInput.setError("Enter Valid URL");
                    videoActivity.videoTitleInput.requestFocus();
                } else if (videoUrl.isEmpty()) {
                    videoActivity.videoUrlInput.setError("Required Field");
                    videoActivity.videoUrlInput.requestFocus();
                } else {
                    String videoTitleId = "";
                    String regex = "http(?:s)?://(?:m.)?(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?(?:feature=youtu.be&)?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)";

                    // The same pattern is compiled case-insensitively and run with find; group 1
                    // takes the text after the youtu.be/ or youtube.com watch?v=, v/, embed/ or
                    // user/ forms, up to the first ampersand, hash, question mark or newline.
                    Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                    Matcher matcher = compiledPattern.matcher(videoTitle);

                    if (matcher.find()) {
                        videoTitleId = matcher.group(1); // YouTube Video ID extracted
                    }

                    videoActivity.progressDialog.show();
                    // FormPostRequest receives the second field, the extracted id and the link
                    // text in that order, and VideoManagerListener codes 2 and 3 separate success
                    // from error.
                    Request videoRequest = new FormPostRequest(videoActivity,
                            "https://backend.example/api/v1/InsertYouTubeVideo.php",
                            new VideoManagerListener(videoActivity, 2),
                            new VideoManagerListener(videoActivity, 3),
                            videoUrl, videoTitleId, videoTitle, 1);

                    // This kind alone uses a 10000 ms initial timeout, still with one retry.
                    videoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                    RequestQueueHandler.getInstance().addToRequestQueue(videoRequest);

                    // The dialog closes and loadVideos runs as soon as the request is queued,
                    // without waiting for the insert response.
                    dialog.dismiss();
                    videoActivity.loadVideos();
                }

                return;
            case 6:
                ViewContactActivity contactActivity = (ViewContactActivity) target;
                Dialog contactDialog = (AlertDialog) argument;

                contactActivity.contactName = EditTextUtil.textOf(contactActivity.nameInput);
                contactActivity.mobileNumber = EditTextUtil.textOf(contactActivity.mobileInput);
                // The group is uppercased and trimmed, so surrounding spaces cannot defeat the
                // empty check, unlike kind 3.
                contactActivity.groupName = contactActivity.groupAutoComplete.getText()
                        .toString().toUpperCase().trim();

                // Checks run group, then name, then mobile number, which is a different order from
                // the field reads above.
                if (contactActivity.groupName.isEmpty()) {
                    contactActivity.groupAutoComplete.setError("Select Group");
                    contactActivity.groupAutoComplete.requestFocus();
                } else if (contactActivity.contactName.isEmpty()) {
                    contactActivity.nameInput.setError("Enter Contact Name");
                    contactActivity.nameInput.requestFocus();
                } else if (contactActivity.mobileNumber.isEmpty()) {
                    contactActivity.mobileInput.setError("Enter Mobile Number");
                    contactActivity.mobileInput.requestFocus();
                } else {
                    contactActivity.contactProgress.setTitle("Contact Adding !!");
                    contactActivity.contactProgress.setMessage("Please Wait...");
                    contactActivity.contactProgress.show();
                    // Non-cancellable for the same reason as kind 2: the progress dialog stays up
                    // until the response code closes it.
                    contactActivity.contactProgress.setCancelable(false);
                    contactActivity.contactProgress.setCanceledOnTouchOutside(false);

                    // Success and error both go to ViewContactListener, told apart by codes 2 and
                    // 3.
                    Request addRequest = new ParamsRequest(contactActivity, 1,
                            "https://backend.example/api/v1/AddNewContact.php",
                            new ViewContactListener(contactActivity, 2),
                            new ViewContactListener(contactActivity, 3), 9);

                    addRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    RequestQueueHandler.getInstance().addToRequestQueue(addRequest);
                    // The add dialog closes only after the request is queued; when validation
                    // fails it stays open with the error shown.
                    contactDialog.dismiss();
                }
                return;

            default:
                SliderAdapter slider = (SliderAdapter) target;
                SliderDataModal modal = (SliderDataModal) argument;
                slider.getClass();
                // Uri.parse does not validate its input, so whatever reference string the slide
                // model holds is handed to the VIEW intent as is.
                Intent sliderIntent = new Intent("android.intent.action.VIEW", Uri.parse(modal.getRefURL()));
                slider.context.startActivity(sliderIntent);
                return;
        }
    }
}
