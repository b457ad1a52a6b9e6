/*
 * Holds one product as Gson reads it: the private fields are filled by reflection from the JSON
 * keys in @SerializedName, so field names and keys may differ, and the getters only read them
 * back. Every value, the price included, stays a String exactly as sent, and a key missing from
 * the JSON leaves its field null.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of the user's list (GetProductList.php). ProductImg is a path under /api/v1/.
 */
@Keep
public class ProductDataListM {
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductPrice")
    @Expose
    private String productPrice;
    @SerializedName("ProductSize")
    @Expose
    private String productSize;
    @SerializedName("ProDesc")
    @Expose
    private String proDesc;
    @SerializedName("ProductImg")
    @Expose
    private String productImg;
    /**
     * "yyyy-MM-dd HH:mm:ss", as the server stores it.
     */
    @SerializedName("ProTimeLog")
    @Expose
    private String proTimeLog;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSize() {
        return productSize;
    }

    public String getProDesc() {
        return proDesc;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProTimeLog() {
        return proTimeLog;
    }
}
