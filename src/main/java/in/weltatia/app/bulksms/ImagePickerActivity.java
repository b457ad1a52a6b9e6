/*
 * Runs a one-shot picture request and returns its result. onCreate immediately starts either the
 * camera app or the system gallery picker, depending on the option extra. The camera writes into a
 * new timestamped file under cache/camera, exposed through the app's FileProvider.
 * onActivityResult turns the other app's answer into this activity's own result and finishes, with
 * cameraUri the only state carried between the two calls. The static showPickerOptions and
 * clearCache are helpers the calling screen uses before and after.
 */
package in.weltatia.app.bulksms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Gets a picture from the camera or the gallery app, as the option in the starting intent says,
 * and returns its Uri in the "path" extra. Callers start it for request code 100.
 */
public class ImagePickerActivity extends AppCompatActivity {
    public static final String INTENT_IMAGE_PICKER_OPTION = "image_picker_option";
    /**
     * These option values double as the request codes given to startActivityForResult, which is
     * how onActivityResult knows which app answered.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;
    /**
     * Where the camera app writes the photo: a file in the cache folder that clearCache empties.
     */
    public Uri cameraUri;

    /**
     * Implemented by the calling screen, for example PickerOptionStarter, to start this activity
     * with the option that matches the user's choice.
     */
    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Asks whether to take a picture or choose one, and tells the listener the choice.
     */
    public static void showPickerOptions(Context context, PickerOptionListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.picker_title)
                .setItems(R.array.picker_options, (dialog, which) -> {
                    // Index 0 of the picker_options array means the camera; any other index means
                    // the gallery.
                    if (which == 0) {
                        listener.onTakeCameraSelected();
                    } else {
                        listener.onChooseGallerySelected();
                    }
                })
                .show();
    }

    /**
     * Deletes the photos earlier camera runs left in the cache folder.
     */
    public static void clearCache(Context context) {
        // listFiles returns null when the folder doesn't exist yet, as before the first camera
        // run, which the null check covers; delete results are not checked.
        File[] files = new File(context.getCacheDir(), "camera").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to the gallery, so only an explicit REQUEST_IMAGE_CAPTURE opens
        // the camera.
        if (getIntent().getIntExtra(INTENT_IMAGE_PICKER_OPTION, REQUEST_GALLERY_IMAGE) == REQUEST_IMAGE_CAPTURE) {
            File folder = new File(getCacheDir(), "camera");
            // Creates the folder on first use; the result is ignored because mkdirs also returns
            // false when the folder already exists.
            folder.mkdirs();
            // Naming the file by the current time in milliseconds gives each camera run its own
            // file.
            File photo = new File(folder, System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".provider" and has to match the app's
            // declared FileProvider, whose paths must include this cache folder.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Lets the camera app write through the content Uri, since it can't open the private
            // cache file directly.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            // ACTION_PICK on the external images collection returns the chosen image's content Uri
            // in the result data.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out, is passed on as RESULT_CANCELED
        // with no intent.
        if (resultCode == RESULT_OK) {
            // The camera writes to cameraUri and returns no data; the gallery returns the picked Uri.
            Uri picked = requestCode == REQUEST_IMAGE_CAPTURE ? cameraUri : data.getData();
            setResult(RESULT_OK, new Intent().putExtra("path", picked));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishing in both branches returns the result to the caller at once, so this activity
        // never shows a screen of its own.
        finish();
    }
}
