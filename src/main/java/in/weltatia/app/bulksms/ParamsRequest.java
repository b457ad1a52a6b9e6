/*
 * Sends form fields from one of several screens as a Volley string request, with kind choosing
 * which screen's fields getParams reads. The caller passes the matching activity as target, along
 * with the HTTP method. Volley uses getParams to build the form-encoded body of POST and PUT
 * requests. Values are read from the activity when getParams runs, not when the request is
 * constructed.
 */
package in.weltatia.app.bulksms;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ParamsRequest extends StringRequest {
    // Selects which screen's form fields are sent as request parameters.
    public final int kind;
    /**
     * Cast in getParams to the class that matches kind: 0 AddPartyInfoActivity, 1
     * CompanyMainActivity, 2 CrPaymentActivity, 3 DrPaymentActivity, 4 RegistrationActivity, 7
     * UpdateUserContactProfileActivity, 8 UserMainActivity, 9 ViewContactActivity, and any other
     * value ViewCustomerMsgActivity. A mismatch throws ClassCastException; kinds 5 and 6 never
     * cast.
     */
    public final AppCompatActivity target;

    public ParamsRequest(AppCompatActivity target, int method, String url, Response.Listener<String> resultListener, Response.ErrorListener errorListener, int kind) {
        super(method, url, resultListener, errorListener);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Map<String, String> getParams() {
        switch (kind) {
            case 0: {
                Map<String, String> p = new HashMap<>();
                AddPartyInfoActivity k = (AddPartyInfoActivity) target;
                // Each case uses the target's own key fields as parameter names, so the names sent
                // to the server are set in those activities.
                p.put(k.customerNameKey, k.customerName);
                p.put(k.mobileNoKey, k.mobileNo);
                p.put(k.userCodeKey, k.username);
                p.put(k.accountNoKey, k.accountNo);
                p.put(k.fatherNameKey, k.fatherName);
                p.put(k.addressKey, k.address);
                return p;
            }
            case 1: {
                Map<String, String> p = new HashMap<>();
                CompanyMainActivity k = (CompanyMainActivity) target;
                p.put(k.fcmTokenKey, k.token);
                p.put(k.userIdKey, k.username);
                return p;
            }
            case 2: {
                Map<String, String> p = new HashMap<>();
                CrPaymentActivity k = (CrPaymentActivity) target;
                // Reads the spinner at the moment the body is built. String.valueOf turns a
                // missing selection into the text "null".
                p.put(k.accountNoKey, String.valueOf(k.accountSpinner.getSelectedItem()));
                p.put(k.userCodeKey, k.username);
                // The remark is taken from receiptFooter and the credited amount from
                // receiptSubtitle.
                p.put(k.remarkKey, k.receiptFooter);
                p.put(k.amountCrKey, k.receiptSubtitle);
                p.put(k.paymentTypeKey, k.paymentType);
                return p;
            }
            case 3: {
                Map<String, String> p = new HashMap<>();
                DrPaymentActivity k = (DrPaymentActivity) target;
                p.put(k.accountNoKey, String.valueOf(k.accountSpinner.getSelectedItem()));
                p.put(k.userCodeKey, k.username);
                // Unlike case 2, the remark and the amount come from fields named narration and
                // amount.
                p.put(k.remarkKey, k.narration);
                p.put(k.amountDrKey, k.amount);
                p.put(k.paymentTypeKey, k.paymentType);
                return p;
            }
            case 4: {
                Map<String, String> p = new HashMap<>();
                RegistrationActivity k = (RegistrationActivity) target;
                p.put(k.comCodeKey, k.savedToken);
                p.put(k.userCodeKey, k.pendingUsername);
                p.put(k.fullNameKey, k.pendingFullName);
                p.put(k.mobileKey, k.pendingMobile);
                p.put(k.emailKey, k.savedPassword);
                p.put(k.passwordKey, k.deviceId);
                return p;
            }
            // These kinds send no form fields; the request still uses the URL and method the
            // caller gave.
            case 5: {
                return new HashMap<>();
            }
            case 6: {
                return new HashMap<>();
            }
            case 7: {
                Map<String, String> p = new HashMap<>();
                UpdateUserContactProfileActivity k = (UpdateUserContactProfileActivity) target;
                // Here the parameter names are the ed-prefixed fields and the values are the
                // user-prefixed fields, one pair for each of the 13 profile entries.
                p.put(k.edUserName, k.username);
                p.put(k.edSiteType, k.userIndentity);
                p.put(k.edCompanyWorking, k.userWorkingCompany);
                p.put(k.edAddress, k.userAddress);
                p.put(k.edYear, k.userYear);
                p.put(k.edAccountant, k.userAccountName);
                p.put(k.edAccountantNumber, k.userAccountNumber);
                p.put(k.edPartyHeadline, k.userPartyType);
                p.put(k.edPartyNumber, k.userPartyNumber);
                p.put(k.edWeb, k.userWeb);
                p.put(k.edRefer, k.userRefer);
                p.put(k.edCardName, k.profileName);
                p.put(k.edDesignation, k.userDesignation);
                return p;
            }
            case 8: {
                Map<String, String> p = new HashMap<>();
                UserMainActivity k = (UserMainActivity) target;
                p.put(k.tokenKey, k.token);
                p.put(k.mobileKey, k.mobile);
                return p;
            }
            case 9: {
                Map<String, String> p = new HashMap<>();
                ViewContactActivity k = (ViewContactActivity) target;
                p.put(k.contactTag, k.contactName);
                p.put(k.contactNum, k.mobileNumber);
                p.put(k.currentTag, k.groupName);
                p.put(k.tokenKey, k.username);
                return p;
            }
            default: {
                Map<String, String> p = new HashMap<>();
                ViewCustomerMsgActivity k = (ViewCustomerMsgActivity) target;
                // This is the only case whose key is a literal rather than a field of the target.
                p.put("msg_id", k.msg_id);
                return p;
            }
        }
    }

}
