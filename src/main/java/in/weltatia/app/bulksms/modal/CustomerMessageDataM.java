/*
 * Holds one customer message as parsed from JSON: the sender's name, mobile and mail, the message
 * text, its status, and time data. Each field takes the key given in its @SerializedName, and the
 * getters and setters simply read and write it. Every field is a string, so ids, status values and
 * times are kept exactly as the server sends them, with no parsing.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CustomerMessageDataM {

    @SerializedName("MessageId")
    @Expose
    private String messageId;

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    @SerializedName("CustomerMobile")
    @Expose
    private String customerMobile;

    @SerializedName("CustomerMail")
    @Expose
    private String customerMail;

    @SerializedName("CustomerMessage")
    @Expose
    private String customerMessage;

    /**
     * MessageStatus is text, so any status comparison has to be done on strings.
     */
    @SerializedName("MessageStatus")
    @Expose
    private String messageStatus;

    /**
     * Time, date and a separate time log arrive as three independent strings, and nothing here
     * joins or checks them.
     */
    @SerializedName("MessageTime")
    @Expose
    private String messageTime;

    @SerializedName("MessageDate")
    @Expose
    private String messageDate;

    @SerializedName("MsgTimeLog")
    @Expose
    private String msgTimeLog;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerMail() {
        return customerMail;
    }

    public void setCustomerMail(String customerMail) {
        this.customerMail = customerMail;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMsgTimeLog() {
        return msgTimeLog;
    }

    public void setMsgTimeLog(String msgTimeLog) {
        this.msgTimeLog = msgTimeLog;
    }

}
