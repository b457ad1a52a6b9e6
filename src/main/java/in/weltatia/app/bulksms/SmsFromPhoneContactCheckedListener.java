/*
 * Shows the send button that matches the checked source radio: the mobile button for mobileRadio,
 * the server button for serverRadio, and neither when nothing is checked.
 */
package in.weltatia.app.bulksms;

import android.view.View;
import android.widget.RadioGroup;

public final class SmsFromPhoneContactCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SmsFromPhoneContactActivity activity;

    public SmsFromPhoneContactCheckedListener(SmsFromPhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        final SmsFromPhoneContactActivity activity = this.activity;
        // Reads the radios' checked state instead of the id passed in, so the buttons match
        // whatever is checked when the event fires. A group cleared with clearCheck hides both
        // buttons.
        if (activity.mobileRadio.isChecked()) {
            activity.sendMobileButton.setVisibility(View.VISIBLE);
            activity.sendServerButton.setVisibility(View.GONE);
        } else if (activity.serverRadio.isChecked()) {
            activity.sendServerButton.setVisibility(View.VISIBLE);
            activity.sendMobileButton.setVisibility(View.GONE);
        } else {
            activity.sendMobileButton.setVisibility(View.GONE);
            activity.sendServerButton.setVisibility(View.GONE);
        }
    }
}
