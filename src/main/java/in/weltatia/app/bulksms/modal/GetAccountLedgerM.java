/*
 * One ledger transaction from the report JSON that ReportPrintingListener loads, where the debit
 * and credit amounts of all rows are summed into totals. Gson fills the fields from the
 * @SerializedName keys, and the getters and setters read and write them.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetAccountLedgerM {

    @SerializedName("TxnId")
    @Expose
    private String txnId;

    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    /**
     * Amounts are ints: Gson reads 500 or "500" into the field, but a fractional value such as
     * 12.5 fails the whole parse.
     */
    @SerializedName("AmountDr")
    @Expose
    private int amountDr;

    @SerializedName("AmountCr")
    @Expose
    private int amountCr;

    @SerializedName("TxnTimeLog")
    @Expose
    private String txnTimeLog;

    /**
     * Builds a row by hand; Gson does not call this constructor when parsing and sets the fields
     * directly.
     */
    public GetAccountLedgerM(String txnId, String accountNo, String customerName, int amountDr, int amountCr, String txnTimeLog) {
        this.txnId = txnId;
        this.accountNo = accountNo;
        this.customerName = customerName;
        this.amountDr = amountDr;
        this.amountCr = amountCr;
        this.txnTimeLog = txnTimeLog;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getAmountDr() {
        return amountDr;
    }

    public void setAmountDr(int amountDr) {
        this.amountDr = amountDr;
    }

    public int getAmountCr() {
        return amountCr;
    }

    public void setAmountCr(int amountCr) {
        this.amountCr = amountCr;
    }

    public String getTxnTimeLog() {
        return txnTimeLog;
    }

    public void setTxnTimeLog(String txnTimeLog) {
        this.txnTimeLog = txnTimeLog;
    }

}
