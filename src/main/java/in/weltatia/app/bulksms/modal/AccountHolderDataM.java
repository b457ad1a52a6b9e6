/*
 * Holds one account holder's details as read from JSON. Each private field is filled from the key
 * named in its @SerializedName, and plain getters and setters expose it. @Keep stops code
 * shrinking from removing or renaming the class, which Gson reaches only by reflection.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AccountHolderDataM {

    /**
     * The keys keep their lowercase b prefix, so the JSON must use bCustomerName exactly; Gson
     * matches keys by case, and a key that is absent or cased differently leaves the field null.
     */
    @SerializedName("bCustomerName")
    @Expose
    private String bCustomerName;

    @SerializedName("bAccountNo")
    @Expose
    private String bAccountNo;

    @SerializedName("bFatherName")
    @Expose
    private String bFatherName;

    @SerializedName("bAddress")
    @Expose
    private String bAddress;

    @SerializedName("bMobileNo")
    @Expose
    private String bMobileNo;

    public String getbCustomerName() {
        return bCustomerName;
    }

    public void setbCustomerName(String bCustomerName) {
        this.bCustomerName = bCustomerName;
    }

    public String getbAccountNo() {
        return bAccountNo;
    }

    public void setbAccountNo(String bAccountNo) {
        this.bAccountNo = bAccountNo;
    }

    public String getbFatherName() {
        return bFatherName;
    }

    public void setbFatherName(String bFatherName) {
        this.bFatherName = bFatherName;
    }

    public String getbAddress() {
        return bAddress;
    }

    public void setbAddress(String bAddress) {
        this.bAddress = bAddress;
    }

    public String getbMobileNo() {
        return bMobileNo;
    }

    public void setbMobileNo(String bMobileNo) {
        this.bMobileNo = bMobileNo;
    }
}
