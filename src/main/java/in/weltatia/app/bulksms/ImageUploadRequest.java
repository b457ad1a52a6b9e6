/*
 * Builds the form fields and the image part of a multipart upload for one of two screens, chosen
 * by kind. Kind 0 reads a product form from AddProductsActivity; any other kind reads a user id
 * and a picture from UserSettingFragment. Values are taken from target's fields each time
 * getParams or getFileParams runs, and the image is always sent as WEBP.
 */
package in.weltatia.app.bulksms;

import android.graphics.Bitmap;

import in.weltatia.app.bulksms.ui.user.UserSettingFragment;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import app.FilePart;
import app.MultipartRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ImageUploadRequest extends MultipartRequest {
    public final int kind;
    /**
     * Must be an AddProductsActivity when kind is 0 and a UserSettingFragment otherwise. A
     * mismatch fails with ClassCastException in both getters.
     */
    public final Object target;

    public ImageUploadRequest(Object target, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener, int kind) {
        super(url, listener, errorListener);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Map getParams() {
        switch (kind) {
            case 0: {
                Map<String, String> params = new HashMap<>();
                AddProductsActivity k = (AddProductsActivity) target;
                // Parameter names come from the activity's key fields, so the names sent to the
                // server are set there. The values are the fields that AddProductClickListener
                // fills just before queueing.
                params.put(k.userIdKey, k.username);
                params.put(k.productNameKey, k.versionCode);
                params.put(k.productCodeKey, k.productId);
                params.put(k.productMrpKey, k.productCategory);
                params.put(k.productSizeKey, k.productImagePath);
                params.put(k.productDescKey, k.imageSignature);
                return params;
            }
            default: {
                Map<String, String> params = new HashMap<>();
                UserSettingFragment k = (UserSettingFragment) target;
                params.put(k.USER_ID_KEY, k.userName);
                return params;
            }
        }
    }

    @Override
    public final HashMap getFileParams() {
        switch (kind) {
            case 0: {
                HashMap<String, FilePart> m = new HashMap<>();
                // Names the file after the current epoch milliseconds: a time of 1234 ms gives
                // "1234.webp".
                long currentTime = System.currentTimeMillis();
                AddProductsActivity k = (AddProductsActivity) target;
                String fileKey = k.productPicKey;
                String fileName = currentTime + ".webp";
                Bitmap bitmap = k.selectedBitmap;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Re-encodes the bitmap as WEBP at quality 90 into memory. These bytes, not a
                // file, become the FilePart under productPicKey.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                m.put(fileKey, new FilePart(fileName, bytes));
                return m;
            }
            default: {
                HashMap<String, FilePart> m = new HashMap<>();
                long currentTime = System.currentTimeMillis();
                UserSettingFragment k = (UserSettingFragment) target;
                String fileKey = k.IMAGE_KEY;
                String fileName = currentTime + ".webp";
                // selectedBitmap is not checked here. If it is null, compress throws
                // NullPointerException.
                Bitmap bitmap = k.selectedBitmap;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                m.put(fileKey, new FilePart(fileName, bytes));
                return m;
            }
        }
    }
}
