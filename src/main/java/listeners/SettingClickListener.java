/*
 * Gives each settings button one listener, whose kind picks the action at tap time. The password
 * and address cases build a dialog from their own layout and attach the checks to its button, so a
 * failed check keeps the dialog open. The password case stores its fields on the fragment and
 * sends them with a StringRequest through the shared queue, while the address case only writes
 * shared preferences. The picture case starts the picker from the fragment so that the result
 * comes back there.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;

import in.weltatia.app.bulksms.ImagePickerActivity;
import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.UpdateMsgActivity;
import in.weltatia.app.bulksms.ui.user.UserSettingFragment;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.HashMap;
import java.util.Map;

import ui.DialogHelper;
import util.EditTextUtil;

/**
 * The buttons of UserSettingFragment, by kind: 0 opens the message template, 1 picks a new profile
 * picture, 2 changes the password, 3 saves the address printed on payment receipts.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final UserSettingFragment fragment;
    public final int kind;

    public SettingClickListener(UserSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UserSettingFragment fragment = this.fragment;
        // requireContext throws if the fragment is detached, so a tap after detaching stops here
        // before any kind runs.
        Context context = fragment.requireContext();
        switch (kind) {
            case 0:
                context.startActivity(new Intent(context, UpdateMsgActivity.class));
                return;
            case 1:
                // The fragment starts the picker itself, so its onActivityResult gets the "path"
                // of request 100 and uploads the picture.
                ImagePickerActivity.showPickerOptions(context, new ImagePickerActivity.PickerOptionListener() {
                    @Override
                    public void onTakeCameraSelected() {
                        startPicker(ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
                    }

                    @Override
                    public void onChooseGallerySelected() {
                        startPicker(ImagePickerActivity.REQUEST_GALLERY_IMAGE);
                    }
                });
                return;
            case 2: {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null);
                // The fields are stored on the fragment so its other code can reach this dialog's
                // inputs, and each open replaces them with the new dialog's views.
                fragment.passwordEditText = dialogView.findViewById(R.id.sNewPass);
                fragment.confirmPasswordEditText = dialogView.findViewById(R.id.sConfirmPass);
                fragment.actionButton = dialogView.findViewById(R.id.sChangePassBtn);
                // show() creates and displays the dialog in one step and returns it, so the
                // button's handler can dismiss it later.
                AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
                fragment.actionButton.setOnClickListener(v -> {
                    String password = EditTextUtil.getText(fragment.passwordEditText);
                    String confirmPassword = EditTextUtil.getText(fragment.confirmPasswordEditText);
                    // The first failing check marks its field and nothing is sent.
                    if (TextUtils.isEmpty(password)) {
                        fragment.passwordEditText.setError("Enter New Password");
                        fragment.passwordEditText.requestFocus();
                    } else if (!password.equals(confirmPassword)) {
                        fragment.confirmPasswordEditText.setError("Password Not Matched");
                        fragment.confirmPasswordEditText.requestFocus();
                    } else {
                        // The progress dialog cannot be cancelled by the user, so it stays until
                        // one of the two listeners below dismisses it.
                        fragment.progressDialog.setMessage("Please Wait...");
                        fragment.progressDialog.setCancelable(false);
                        fragment.progressDialog.show();
                        StringRequest request = new StringRequest(Request.Method.POST, "https://app.example/api/v1/ChangePassword.php",
                                response -> {
                                    // On success both dialogs close, and the server's reply text
                                    // is shown just as it came.
                                    fragment.progressDialog.dismiss();
                                    dialog.dismiss();
                                    DialogHelper.success(1, context, response).show();
                                },
                                error -> {
                                    // On failure only the progress dialog closes, so the password
                                    // dialog stays open with its text for another try.
                                    fragment.progressDialog.dismiss();
                                    DialogHelper.error(1, context, "Oops !! Check Your Internet Connection.").show();
                                }) {
                            @Override
                            protected Map<String, String> getParams() {
                                // Volley builds these parameters when it sends the request, from
                                // the fragment's user name and the checked password captured by
                                // the click.
                                Map<String, String> params = new HashMap<>();
                                params.put(fragment.USER_ID_KEY, fragment.userName);
                                params.put(fragment.NEW_PASS_KEY, password);
                                return params;
                            }
                        };
                        RequestQueueHandler.getInstance().addToRequestQueue(request);
                    }
                });
                return;
            }
            // Any kind other than 0, 1 or 2 lands here, so kind 3 and every higher kind open the
            // address dialog.
            default: {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_address, null);
                EditText addressInput = dialogView.findViewById(R.id.sAddress);
                MaterialButton saveButton = dialogView.findViewById(R.id.sSaveAddressBtn);
                // The saved address is shown for editing; CrPaymentActivity prints it on receipts.
                addressInput.setText(fragment.preferences.getString("vcAddress", ""));
                AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
                saveButton.setOnClickListener(v -> {
                    String address = EditTextUtil.getText(addressInput);
                    if (TextUtils.isEmpty(address)) {
                        addressInput.setError("Enter Address");
                        addressInput.requestFocus();
                        return;
                    }
                    // apply writes asynchronously, so the success dialog and the dismiss do not
                    // wait for storage.
                    fragment.preferences.edit().putString("vcAddress", address).apply();
                    DialogHelper.success(0, context, "Address Saved").show();
                    dialog.dismiss();
                });
                return;
            }
        }
    }

    private void startPicker(int option) {
        Intent intent = new Intent(fragment.requireContext(), ImagePickerActivity.class);
        // The option extra tells ImagePickerActivity whether to use the camera or the gallery.
        intent.putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, option);
        fragment.startActivityForResult(intent, 100);
    }
}
