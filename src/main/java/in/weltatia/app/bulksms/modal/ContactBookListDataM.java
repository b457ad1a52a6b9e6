/*
 * A name and number pair whose JSON keys are the field names themselves, ContName and ContNumber.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

@Keep
public class ContactBookListDataM {
        public String ContName;
        public String ContNumber;
}
