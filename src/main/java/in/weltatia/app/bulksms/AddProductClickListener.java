/*
 * Handles the two buttons of the add-product screen, chosen by action. Action 0 opens the image
 * picker. Any other value checks the form, copies its inputs into AddProductsActivity fields,
 * shows a blocking progress dialog and queues a multipart upload. ImageUploadRequest reads its
 * parameters back from those fields, and AddProductCallback then reports the outcome and hides the
 * dialog.
 */
package in.weltatia.app.bulksms;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;
import util.EditTextUtil;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class AddProductClickListener implements View.OnClickListener {
    /**
     * 0 means pick a product image; every other value means submit the form.
     */
    public final int action;
    public final AddProductsActivity activity;

    public AddProductClickListener(AddProductsActivity addProductsActivity, int action) {
        this.action = action;
        this.activity = addProductsActivity;
    }

    @Override
    public final void onClick(View view) {
        AddProductsActivity addProductsActivity;
        switch (action) {
            case 0:
                addProductsActivity = this.activity;
                int i = AddProductsActivity.noFlags;
                addProductsActivity.getClass();
                ImagePickerActivity.showPickerOptions(addProductsActivity, new PickerOptionStarter(addProductsActivity));
                return;

            default:
                addProductsActivity = this.activity;
                String productDescField = EditTextUtil.textOf(addProductsActivity.productDescInput);
                String productPriceField = EditTextUtil.textOf(addProductsActivity.productPriceInput);
                // The checks run in the order name, price, description, image, and stop at the
                // first failure, so only one field shows an error at a time and nothing is sent.
                // The product code and size are not checked here.
                if (TextUtils.isEmpty(addProductsActivity.productNameInput.getText().toString().trim())) {
                    addProductsActivity.productNameInput.setError("Enter Product Name");
                    addProductsActivity.productNameInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(productPriceField)) {
                    addProductsActivity.productPriceInput.setError("Enter Product Price");
                    addProductsActivity.productPriceInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(productDescField)) {
                    addProductsActivity.productDescInput.setError("Enter Product Description");
                    addProductsActivity.productDescInput.requestFocus();
                    return;
                } else if (addProductsActivity.selectedBitmap == null) {
                    Toast toast = DialogHelper.warning(0, addProductsActivity, "Please Select Product Pic");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    // Because it cannot be cancelled, the dialog stays up and blocks input until
                    // AddProductCallback hides it on success or on failure.
                    addProductsActivity.progressDialog.setMessage("Please Wait...");
                    addProductsActivity.progressDialog.show();
                    addProductsActivity.progressDialog.setCancelable(false);
                    addProductsActivity.progressDialog.setCanceledOnTouchOutside(false);
                    // These assignments must stay in step with ImageUploadRequest.getParams() kind 0. The
                    // field names differ from the inputs they hold: versionCode holds the name and
                    // goes out under productNameKey. productCategory holds the price and goes out under
                    // productMrpKey. productImagePath holds the size and goes out under productSizeKey.
                    addProductsActivity.imageSignature = EditTextUtil.textOf(addProductsActivity.productDescInput);
                    // The description goes out as imageSignature under productDescKey, and the
                    // code goes out as productId under productCodeKey. These are the two pairs the
                    // note above leaves out.
                    addProductsActivity.productId = EditTextUtil.textOf(addProductsActivity.productCodeInput);
                    addProductsActivity.versionCode = EditTextUtil.textOf(addProductsActivity.productNameInput);
                    addProductsActivity.productCategory = addProductsActivity.productPriceInput.getText().toString();
                    addProductsActivity.productImagePath = addProductsActivity.productSizeInput.getText().toString();

                    // Two separate AddProductCallback objects serve as the success and the error
                    // listener. Kind 0 makes ImageUploadRequest read AddProductsActivity fields.
                    ImageUploadRequest request = new ImageUploadRequest(addProductsActivity, "https://shop.example/api/v1/UploadProductImg.php",
                            new AddProductCallback(addProductsActivity),
                            new AddProductCallback(addProductsActivity),
                            0
                    );
                    // ImageUploadRequest reads the activity fields themselves, not copies of them,
                    // so the fields must keep these values until it builds its parameters.
                    RequestQueueHandler.getInstance().addToRequestQueue(request);
                    return;
                }
        }
    }
}
