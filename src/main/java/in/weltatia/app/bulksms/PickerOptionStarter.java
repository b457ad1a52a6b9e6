/*
 * Connects ImagePickerActivity's option dialog to a screen. Each choice is turned into
 * ImagePickerActivity's option constant, which start puts in the intent extra so the picker knows
 * whether to open the camera or the gallery.
 */
package in.weltatia.app.bulksms;

import android.app.Activity;
import android.content.Intent;

import in.weltatia.app.bulksms.ImagePickerActivity;

/**
 * The picker option listener of a screen that takes a picture: it starts ImagePickerActivity with
 * the chosen option for request code 100, whose result the screen's onActivityResult reads.
 */
public final class PickerOptionStarter implements ImagePickerActivity.PickerOptionListener {
    /**
     * Held as Object but cast to Activity in start, so anything else fails with a
     * ClassCastException on the first choice.
     */
    public final Object target;

    public PickerOptionStarter(Object target) {
        this.target = target;
    }

    @Override
    public final void onTakeCameraSelected() {
        start(ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public final void onChooseGallerySelected() {
        start(ImagePickerActivity.REQUEST_GALLERY_IMAGE);
    }

    private void start(int option) {
        Activity activity = (Activity) target;
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, option);
        // Both options use request code 100, so the screen tells results apart only by the
        // returned "path" Uri.
        activity.startActivityForResult(intent, 100);
    }
}
