/*
 * Routes list row taps by an integer kind, casting the stored target to the type that kind needs;
 * only kind 4 does anything.
 */
package widgets;

import android.view.View;
import android.widget.AdapterView;

import in.weltatia.app.bulksms.SmsFromPhoneContactActivity;

/**
 * List item taps, chosen by kind; target must have the type its kind casts to.
 */
public final class ItemSelectedListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 4:
                // Kind 4 needs a SmsFromPhoneContactActivity as target; any other type fails here
                // with ClassCastException.
                SmsFromPhoneContactActivity activity = (SmsFromPhoneContactActivity) target;
                // A tap toggles the row's tick; the count shows how many contacts are ticked now.
                activity.selectedIndex = position;
                activity.countView.setText(String.valueOf(activity.contactsList.getCheckedItemCount()));
                return;
            // Every other kind is ignored, so an unknown kind makes taps do nothing.
            default:
                return;
        }
    }
}
