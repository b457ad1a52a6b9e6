/*
 * Robolectric tests drive the product grid fragment, the add-product form and its picture chain,
 * the upload callback and the video manager screen. Each test then checks the rows StandIn reports
 * and the pictures served back. logIn resets StandIn and saves the user "ravi" in SessionHelper
 * before any screen is built. pick walks a picture through the form's option dialog,
 * ImagePickerActivity, a camera or gallery answer, and the result relayed back into the form. png,
 * takePhoto and assertServed make and check known two-colour images, and ProfileJobsTest reuses
 * them.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.ui.user.UserProductsFragment;

/** Products, videos, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductsJobsTest {

    @Before
    public void logIn() {
        // Reset first so every test starts from the same tables: after this, products holds one
        // row ("Cotton Saree", ProductId 1) and videos holds one row.
        StandIn.reset();
        // The helper is initialised with the application before the static saveUser call stores
        // the session user.
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
        // Later assertions rely on this user: stored rows must carry UserCode "ravi", and
        // ProfileJobsTest waits for the picture to move off "pictures/user.png".
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
    }

    /**
     * Screenshots land under the temp folder in products-shots; no assertion reads them.
     */
    static void shot(Activity activity, String name) {
        StandIn.screenshot(activity, new File(System.getProperty("java.io.tmpdir"), "products-shots/" + name + ".png"));
    }

    static UserProductsFragment showProducts(AppCompatActivity host) {
        UserProductsFragment fragment = new UserProductsFragment();
        // commitNow attaches the fragment synchronously, so its views and items exist when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The load is finished once the fragment holds as many items as the products table has
        // rows, which is one right after reset.
        StandIn.await(() -> fragment.items.size() == StandIn.state("products").length());
        return fragment;
    }

    /** The row of the grid whose name reads so. */
    static View row(RecyclerView grid, String name) {
        // RecyclerView creates child views only during layout, so without this measure and layout
        // pass getChildCount is 0 and every lookup returns null; only rows that fit in 1080x1920
        // are searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The adapter shows names with a "Name: " prefix, so the match adds it.
            if (((TextView) grid.getChildAt(i).findViewById(R.id.gProName)).getText().toString().equals("Name: " + name)) {
                return grid.getChildAt(i);
            }
        }
        // Callers dereference the result directly, so a name with no visible row fails the test
        // with a NullPointerException.
        return null;
    }

    static androidx.appcompat.app.AlertDialog latestDialog() {
        // The option and delete dialogs are appcompat dialogs; a framework dialog here would throw
        // ClassCastException.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Code and size always get fixed values, and "SD-7" is checked on the stored row later; empty
     * strings leave a field blank for the validation test.
     */
    static void fill(AddProductsActivity add, String name, String price, String desc) {
        add.productNameInput.setText(name);
        add.productCodeInput.setText("SD-7");
        add.productPriceInput.setText(price);
        add.productSizeInput.setText("2.5 m");
        add.productDescInput.setText(desc);
    }

    /** Takes the picture option, runs ImagePickerActivity with the host app's answer, and hands its result back. */
    static Intent pick(AddProductsActivity add, int option, Intent hostAnswer) throws IOException {
        // Tapping the picture view opens the option dialog; the tests show item 0 leads to an
        // image-capture intent and item 1 to a pick intent.
        add.findViewById(R.id.iSelectProImg).performClick();
        latestDialog().getListView().performItemClick(null, option, option);
        // The form starts ImagePickerActivity for a result; that intent is kept so the picker's
        // answer can be relayed back against it.
        Intent pickerIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        // On setup the picker immediately starts the host app (camera or gallery) for a result.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent hostIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The Uri the picker must return: for the camera, the EXTRA_OUTPUT it supplied; for the
        // gallery, the data of the gallery's answer.
        Uri given = hostAnswer == null ? hostIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : hostAnswer.getData();
        if (hostAnswer == null) {
            // The photo is written before the result is delivered, as a camera app does; 50x20
            // green/yellow is what the camera test later expects the server to hold.
            takePhoto(add, hostIntent, png(50, 20, Color.GREEN, Color.YELLOW));
        }
        // The camera answers with null data, so the picker must fall back to the Uri it passed
        // out.
        shadowOf(picker).receiveResult(hostIntent, Activity.RESULT_OK, hostAnswer);
        assertTrue(picker.isFinishing());
        // The picker finishes and hands the chosen Uri back in its "path" extra.
        assertEquals(given, shadowOf(picker).getResultIntent().getParcelableExtra("path"));
        // Relays the picker's result code and intent into the form, as the framework would on
        // return.
        shadowOf(add).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returned so callers can check which action (capture or pick) was used.
        return hostIntent;
    }

    /** The camera app writes its photo through the Uri it was given and answers without data. */
    static void takePhoto(Context context, Intent camera, byte[] photo) throws IOException {
        // The output Uri is the app's FileProvider Uri; try-with-resources closes the stream so
        // the bytes are flushed before the picker reads them.
        try (OutputStream out = context.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
    }

    /** A picture of the given size, its left half in one colour and its right half in another, as PNG. */
    static byte[] png(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap starts in the right colour, and the loop then repaints columns 0 to
        // width/2-1 in the left colour; for width 40 that is columns 0-19 left and 20-39 right,
        // and an odd width gives the right half the extra column.
        bitmap.eraseColor(right);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, left);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the only colour drift assertServed must tolerate comes from the
        // upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The server holds a picture at the path of the given size and colours (the upload is lossy WEBP). */
    static void assertServed(String path, int width, int height, int left, int right) throws IOException {
        // Reads the picture straight from the server's base URL joined with the stored relative
        // path.
        try (InputStream in = new URL("https://portal.example/api/v1/" + path).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // Comparing "WxH" strings puts both sizes in the failure message.
            assertEquals(width + "x" + height, served.getWidth() + "x" + served.getHeight());
            // Samples the middle row at a quarter and three quarters of the width, well away from
            // the colour boundary that lossy compression blurs; for 40x30 that is x=10 and x=30 at
            // y=15.
            for (int[] at : new int[][] {{width / 4, left}, {width * 3 / 4, right}}) {
                int pixel = served.getPixel(at[0], height / 2);
                // Each channel may drift by up to 23, enough for WEBP's colour loss on flat areas.
                assertTrue(Math.abs(Color.red(pixel) - Color.red(at[1])) < 24 && Math.abs(Color.green(pixel) - Color.green(at[1])) < 24
                        && Math.abs(Color.blue(pixel) - Color.blue(at[1])) < 24);
            }
        }
    }

    @Test
    public void productsListAddWithPictureAndDelete() throws Exception {
        // The controller is kept so the host can later be paused and resumed.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        UserProductsFragment fragment = showProducts(host);
        RecyclerView grid = host.findViewById(R.id.mProductReView);
        // Reads the time label of the row the reset provides, checking how the grid formats the
        // stored time.
        assertEquals("📅  10-Feb-2026, 12:30 PM", ((TextView) row(grid, "Cotton Saree").findViewById(R.id.gProTime)).getText().toString());

        host.findViewById(R.id.cAddProductFab).performClick();
        // The form is built from the intent the FAB actually started, so it gets whatever extras
        // the grid passes.
        AddProductsActivity add = Robolectric.buildActivity(AddProductsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        fill(add, "Silk Dupatta", "899", "Pure silk");
        // The gallery picture lives in the form's cache folder and is offered as a file Uri
        // through option 1.
        File picture = new File(add.getCacheDir(), "gallery.png");
        Files.write(picture.toPath(), png(40, 30, Color.RED, Color.BLUE));
        Uri gallery = Uri.fromFile(picture);
        Intent galleryIntent = pick(add, 1, new Intent().setData(gallery));
        assertEquals(Intent.ACTION_PICK, galleryIntent.getAction());
        shot(add, "add-product");

        add.insertButton.performClick();
        // A cleared name field shows the upload finished and the form reset itself.
        StandIn.await(() -> add.productNameInput.getText().length() == 0);
        assertEquals("Product Added Successfully", ShadowToast.getTextOfLatestToast());
        org.json.JSONObject stored = StandIn.row("products", "ProductName", "Silk Dupatta");
        assertEquals("ravi", stored.getString("UserCode"));
        assertEquals("899", stored.getString("ProductPrice"));
        assertEquals("SD-7", stored.getString("ProductCode"));
        // The stored image path must serve the 40x30 red/blue picture that was picked.
        assertServed(stored.getString("ProductImg"), 40, 30, Color.RED, Color.BLUE);

        // Back on the grid, the list reloads with the new product.
        controller.pause().resume();
        // Two items: the reset row plus the new product.
        StandIn.await(() -> fragment.items.size() == 2);
        shot(host, "products");
        row(grid, "Silk Dupatta").findViewById(R.id.gBtnDel).performClick();
        // Confirming the delete dialog removes the row on the server and, once reloaded, from the
        // grid.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> fragment.items.size() == 1);
        assertNull(StandIn.row("products", "ProductName", "Silk Dupatta"));
        // The adapter agrees with the fragment's list, so the grid was actually refreshed.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void productFormFlagsTheFirstEmptyFieldThenThePictureAndCameraGivesIt() throws Exception {
        // Built without an intent, since the validation steps need no extras from the grid.
        AddProductsActivity add = Robolectric.buildActivity(AddProductsActivity.class).setup().get();
        // With all three checked fields blank, each tap flags only the first empty one, in the
        // order name, price, description, then the picture.
        fill(add, "", "", "");
        add.insertButton.performClick();
        assertEquals("Enter Product Name", add.productNameInput.getError());
        add.productNameInput.setText("Wool Shawl");
        add.insertButton.performClick();
        assertEquals("Enter Product Price", add.productPriceInput.getError());
        add.productPriceInput.setText("1500");
        add.insertButton.performClick();
        assertEquals("Enter Product Description", add.productDescInput.getError());
        add.productDescInput.setText("Warm");
        add.insertButton.performClick();
        assertEquals("Please Select Product Pic", ShadowToast.getTextOfLatestToast());
        // The picture check stops the send before the progress dialog shows, and the products
        // table still has only its reset row.
        assertFalse(add.progressDialog.isShowing());
        assertEquals(1, StandIn.state("products").length());

        // Option 0 with no host answer makes pick write the camera photo itself.
        Intent camera = pick(add, 0, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must point at the app's own provider authority so the camera can
        // write into it.
        assertEquals("in.weltatia.app.bulksms.provider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        add.insertButton.performClick();
        StandIn.await(() -> StandIn.row("products", "ProductName", "Wool Shawl") != null);
        // optString is used because the row must exist after the await, and a missing image path
        // then fails inside assertServed.
        assertServed(StandIn.row("products", "ProductName", "Wool Shawl").optString("ProductImg"), 50, 20, Color.GREEN, Color.YELLOW);
    }

    @Test
    public void aFailedUploadOrAnUnreadableAnswerHidesTheDialogAndSaysSo() {
        AddProductsActivity add = Robolectric.buildActivity(AddProductsActivity.class).setup().get();
        // The callback is built directly on the activity, so responses can be fed without any
        // network.
        AddProductCallback callback = new AddProductCallback(add);
        add.progressDialog.show();
        // On a Volley error the dialog is hidden and the error's message is shown as it stands.
        callback.onErrorResponse(new VolleyError("Upload failed"));
        assertFalse(add.progressDialog.isShowing());
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
        add.progressDialog.show();
        // A body that is not JSON makes parsing fail; the toast carries the parse error's message,
        // which starts with the offending value.
        callback.onResponse(new NetworkResponse("<html>".getBytes()));
        assertFalse(add.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Value <html>"));
    }

    @Test
    public void productDeleteDeclinedKeepsTheRow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserProductsFragment fragment = showProducts(host);
        row(host.findViewById(R.id.mProductReView), "Cotton Saree").findViewById(R.id.gBtnDel).performClick();
        assertEquals("You want to delete Cotton Saree?", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave both the list and the server untouched.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the dialog posted, so a delayed delete would show up before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.items.size());
        // ProductId "1" is the reset row.
        assertNotNull(StandIn.row("products", "ProductId", "1"));
    }

    @Test
    public void videosListAndAddAYouTubeVideo() throws Exception {
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // One video comes from the reset table; the progress bar is hidden once it loads.
        StandIn.await(() -> activity.videoList.size() == 1);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.findViewById(R.id.ytAddVideoFab).performClick();
        // The video dialog is a framework AlertDialog, unlike the appcompat dialogs of the product
        // screens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.ytVideoLink)).setText("https://youtu.be/Nx7Kq2Fabc1");
        ((TextView) dialog.findViewById(R.id.ytVideoTitle)).setText("New arrivals");
        shot(activity, "add-video");
        dialog.findViewById(R.id.ytSaveVideoBtn).performClick();

        // The save goes to the server and the list reloads with two entries.
        StandIn.await(() -> activity.videoList.size() == 2);
        assertFalse(dialog.isShowing());
        // The stored row is found by its title column and must hold the link typed into
        // ytVideoLink.
        assertEquals("https://youtu.be/Nx7Kq2Fabc1", StandIn.row("videos", "yVideoTitle", "New arrivals").getString("yVideoURL"));
        // The new video is appended after the existing one.
        assertEquals("New arrivals", activity.videoList.get(1).getyVideoTitle());
        shot(activity, "videos");
    }

    @Test
    public void videoLinkMustBeAYouTubeUrlAndTitleIsNeeded() {
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        activity.findViewById(R.id.ytAddVideoFab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View save = dialog.findViewById(R.id.ytSaveVideoBtn);
        // An empty save flags videoTitleInput first.
        save.performClick();
        assertEquals("Required Field", activity.videoTitleInput.getError());
        // Text placed in videoTitleInput is checked as a YouTube link: another host is rejected,
        // and so is a YouTube address without a scheme.
        for (String link : new String[] {"https://vimeo.com/123", "www.youtube.com/watch?v=abc"}) {
            activity.videoTitleInput.setText(link);
            save.performClick();
            assertEquals("Enter Valid URL", activity.videoTitleInput.getError());
        }
        // A full https YouTube link passes that check, and the next flag is on videoUrlInput.
        activity.videoTitleInput.setText("https://www.youtube.com/watch?v=Nx7Kq2Fabc1");
        save.performClick();
        assertEquals("Required Field", activity.videoUrlInput.getError());
        // The dialog stays open and the videos table still has its single reset row.
        assertTrue(dialog.isShowing());
        assertEquals(1, StandIn.state("videos").length());
    }
}
