/*
 * Product entry screen with an image. onCreate reads the username, clears the image picker's
 * cache, binds five text inputs, the preview and the insert button, and attaches two
 * AddProductClickListener instances: selector 0 on the image label and selector 1 on the insert
 * button. A picked image comes back through onActivityResult under request code 100. It is decoded
 * into selectedBitmap and previewed through loadImage. resetForm and loadImage share the preview
 * view: the first puts the placeholder back with an accent tint, and the second shows a picture
 * with the tint removed.
 */
package in.weltatia.app.bulksms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import app.SessionHelper;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class AddProductsActivity extends AppCompatActivity {
    public static final int noFlags = 0;
    public EditText productNameInput, productCodeInput, productPriceInput, productSizeInput, productDescInput;
    public String productCategory, productId, versionCode, username, productImagePath, imageSignature;
    public ImageView productImage;
    public MaterialButton insertButton;
    public Bitmap selectedBitmap;
    public final String userIdKey = "user_id";
    public final String productCodeKey = "pro_code";
    public final String productMrpKey = "pro_mrp";
    public final String productSizeKey = "pro_size";
    public final String productDescKey = "pro_des";
    public final String productPicKey = "pro_pic";
    public final String productNameKey = "pro_name";
    public ProgressDialog progressDialog;

    /**
     * Empties all five inputs and puts the placeholder back. selectedBitmap is left as it was, so
     * it still holds the last decoded image after a reset.
     */
    public final void resetForm() {
        productDescInput.setText("");
        productPriceInput.setText("");
        productSizeInput.setText("");
        productCodeInput.setText("");
        productNameInput.setText("");
        Glide.with(this)
                .load(R.drawable.main_icon)
                .into(productImage);
        // The accent tint marks the placeholder state. loadImage undoes it with a transparent
        // filter.
        productImage.setColorFilter(
                ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Accepts any string Glide can load. onActivityResult passes a content URI string. The value
     * is logged first so the loaded path shows in logcat.
     */
    public final void loadImage(String image) {
        Log.d("AddProductsActivity", "Image cache path: " + image);
        Glide.with(this)
                .load(image)
                .into(productImage);
        // A fully transparent colour filter, in the default SRC_ATOP mode, leaves the pixels
        // unchanged and so clears the accent tint.
        productImage.setColorFilter(
                ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, and a cancelled pick (RESULT_CANCELED), fall through with the
        // preview and selectedBitmap untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Get the file's content URI from the incoming Intent
            Uri imageUri = Objects.requireNonNull(intent).getParcelableExtra("path");

            try {
                // The decoded bitmap is kept in selectedBitmap, and Glide loads the preview from
                // the URI string. If opening the file throws, neither happens and the previous image
                // stays.
                InputStream in = getContentResolver().openInputStream(imageUri);
                // BitmapFactory returns null, not an exception, for data it cannot decode, so
                // selectedBitmap can be null even when this block completes.
                selectedBitmap = BitmapFactory.decodeStream(in);
                // The stream is closed before the preview loads. Glide reopens the content from
                // the URI string itself.
                in.close();
                loadImage(imageUri.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);
        SessionHelper sh = SessionHelper.getInstance(this);
        UserLoginData_M user = sh.loadSavedUser();
        username = user.getUsername();
        progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Dialog_Alert);

        // Run on every creation, before any image is picked on this screen.
        ImagePickerActivity.clearCache(this);

        productNameInput = findViewById(R.id.iProName);
        productCodeInput = findViewById(R.id.iProCode);
        productPriceInput = findViewById(R.id.iProPrice);
        productSizeInput = findViewById(R.id.iProSize);
        productDescInput = findViewById(R.id.iProDesc);
        insertButton = findViewById(R.id.iProInsertBtn);
        productImage = findViewById(R.id.iProductImg);

        TextView pImg = findViewById(R.id.iSelectProImg);
        // The picker options start ImagePickerActivity for request code 100, checked in onActivityResult.
        pImg.setOnClickListener(new AddProductClickListener(this, 0));

        // Selector 1 tells the shared listener class this is the insert action rather than image
        // selection.
        insertButton.setOnClickListener(new AddProductClickListener(this, 1));
    }
}
