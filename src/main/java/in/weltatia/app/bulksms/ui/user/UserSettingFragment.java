/*
 * Settings screen that routes four buttons to SettingClickListener with indices 0 to 3 and handles
 * a picked profile picture. When a result with request code 100 and RESULT_OK arrives,
 * onActivityResult decodes the image into selectedBitmap, loads a preview with Glide and calls
 * uploadProfilePic, which queues an ImageUploadRequest with ProfilePicCallback indices 0 and 1.
 * onCreateView must run first, because it creates pictureProgressDialog, which uploadProfilePic
 * shows, and it finds profileImageView, which the preview draws into. Each new view also clears
 * the image picker's cache and reads the username from the saved session.
 */
package in.weltatia.app.bulksms.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import in.weltatia.app.bulksms.ImagePickerActivity;
import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.ImageUploadRequest;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import listeners.ProfilePicCallback;
import listeners.SettingClickListener;

import app.SessionHelper;
import ui.DialogHelper;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

public class UserSettingFragment extends Fragment {

    /**
     * The tag is the simple name of the Context class, which is the string Context.
     */
    public static final String LOG_TAG = Context.class.getSimpleName();
    public MaterialButton viewProfilePicButton;
    public CircleImageView profileImageView;
    public MaterialButton viewPasswordButton;
    public MaterialButton updateAddressButton;
    public MaterialButton viewMessagesButton;
    public MaterialButton actionButton;
    public EditText passwordEditText;
    public EditText confirmPasswordEditText;
    public SharedPreferences preferences;
    /**
     * Dialog and ImageHandler references
     *
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned when a picked image is decoded. decodeStream gives null when the data is not a
     * decodable image.
     */
    public Bitmap selectedBitmap;
    public String userName;
    public final String IMAGE_KEY = "image";
    public final String USER_ID_KEY = "user_id";
    public final String NEW_PASS_KEY = "new_pass";
    public final String USER_CODE_KEY = "user_code";
    public ProgressDialog pictureProgressDialog;

    /**
     * CLassConstructor
     *
     */

    public UserSettingFragment() {
    }


    /**
     * Glide loads the image asynchronously, so the picture may appear after this method returns.
     */
    public void loadProfileImage(String uri) {
        Log.d(LOG_TAG, "Image cache path: " + uri);

        // Glide ties the load to this fragment's lifecycle.
        RequestManager requestManager = Glide.with(this);
        requestManager
                .load(uri)
                .into(profileImageView);
        // A fully transparent filter color leaves the drawn picture unchanged and replaces any
        // earlier color filter on the view.
        profileImageView.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
    }
    /**
     * Shows a non-cancelable progress dialog and queues the upload. This method never dismisses
     * the dialog.
     */
    public void uploadProfilePic() {
        pictureProgressDialog.setTitle("Picture Updating!!");
        pictureProgressDialog.setMessage("Please Wait.....");
        pictureProgressDialog.show();
        // The cancel flags are set after show and still apply to the dialog while it is showing.
        pictureProgressDialog.setCancelable(false);
        pictureProgressDialog.setCanceledOnTouchOutside(false);
        String UPLOAD_URL = "https://app.example/api/v1/UploadProfilePic.php";
        // The fragment itself goes into the request, with ProfilePicCallback indices 0 and 1 as
        // its two listeners.
        ImageUploadRequest imghelper = new ImageUploadRequest(this, UPLOAD_URL, new ProfilePicCallback(UserSettingFragment.this, 0),
                new ProfilePicCallback(UserSettingFragment.this, 1), 1);
        RequestQueueHandler.getInstance().addToRequestQueue(imghelper);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results go only to the super call.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            // requireNonNull throws NullPointerException when the result carries no intent.
            Uri dataUri = Objects.requireNonNull(data).getParcelableExtra("path");
            try {
                // If opening the file throws IOException, both the preview and the upload are skipped,
                // because they follow inside the try; the error is shown instead.
                InputStream in = requireActivity().getContentResolver().openInputStream(dataUri);
                selectedBitmap = BitmapFactory.decodeStream(in);
                in.close();
                // The preview is loaded from the URI string, not from selectedBitmap.
                loadProfileImage(dataUri.toString());

                profileImageView.setVisibility(View.VISIBLE);
                // Runs after selectedBitmap has been assigned for this pick.
                uploadProfilePic();

            } catch (IOException e) {
                e.printStackTrace();
                // The exception message is shown in an error dialog.
                DialogHelper.error(1, requireContext(), e.getMessage()).show();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_setting, container, false);
        // The picker's cache is cleared each time the view is created.
        ImagePickerActivity.clearCache(requireContext());

        //Initiating Different views
        profileImageView = view.findViewById(R.id.eProPicView);
        viewMessagesButton = view.findViewById(R.id.uViewMsg);
        updateAddressButton = view.findViewById(R.id.uUpdateAddress);
        viewProfilePicButton = view.findViewById(R.id.uViewProfilePic);
        viewPasswordButton = view.findViewById(R.id.uViewPass);

        SessionHelper sessionHelper = SessionHelper.getInstance(getActivity());
        UserLoginData_M userLoginData = sessionHelper.loadSavedUser();
        // The username is stored in userName here. None of the methods shown read it.
        userName = userLoginData.getUsername();


        // The listener indices are 0 for messages, 1 for the profile picture, 2 for the password
        // and 3 for the address.
        viewMessagesButton.setOnClickListener(new SettingClickListener(UserSettingFragment.this, 0));

        // Opens the private preferences file vcPref, which only this app can access.
        preferences = requireActivity().getSharedPreferences("vcPref", Context.MODE_PRIVATE);

        // Two dialogs are created, and uploadProfilePic uses only pictureProgressDialog.
        pictureProgressDialog = new ProgressDialog(getContext());
        progressDialog = new ProgressDialog(getContext());
        viewProfilePicButton.setOnClickListener(new SettingClickListener(UserSettingFragment.this, 1));
        viewPasswordButton.setOnClickListener(new SettingClickListener(UserSettingFragment.this, 2));
        updateAddressButton.setOnClickListener(new SettingClickListener(UserSettingFragment.this, 3));


        return view;
    }

}
