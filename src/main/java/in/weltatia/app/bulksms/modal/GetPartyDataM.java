/*
 * One customer record from JSON, holding an id, names, address, mobile and account number, all as
 * strings. Gson fills each field from the key in its @SerializedName, and PartyListTypeToken lets
 * a whole JSON array be parsed as a list of these records.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetPartyDataM {

    @SerializedName("CustomerId")
    @Expose
    private String customerId;

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    @SerializedName("FatherName")
    @Expose
    private String fatherName;

    @SerializedName("CustomerAddress")
    @Expose
    private String customerAddress;

    /**
     * MobileNo is kept as text, with no format check.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * AccountNo is text, so leading zeros in account numbers survive parsing.
     */
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

}
