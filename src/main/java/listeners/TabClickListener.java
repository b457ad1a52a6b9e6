/*
 * Opens one feature screen per home dashboard tile. Each tile gets its own listener with a fixed
 * kind and the UserHomeFragment that hosts it. A click maps the kind to an activity class and
 * starts it with an explicit Intent, so nothing is shared between tiles.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import in.weltatia.app.bulksms.BankingAppActivity;
import in.weltatia.app.bulksms.PartyMasterActivity;
import in.weltatia.app.bulksms.PauseSettingsActivity;
import in.weltatia.app.bulksms.ReportPrintingActivity;
import in.weltatia.app.bulksms.SendBulkSmsActivity;
import in.weltatia.app.bulksms.SettingsActivity;
import in.weltatia.app.bulksms.UpdateMsgActivity;
import in.weltatia.app.bulksms.UpdateUserContactProfileActivity;
import in.weltatia.app.bulksms.VideoManagerActivity;
import in.weltatia.app.bulksms.ViewContactActivity;
import in.weltatia.app.bulksms.ui.user.UserHomeFragment;

/**
 * The home dashboard's ten tiles (mTab1s..mTab10s); each kind opens one feature screen.
 */
public final class TabClickListener implements View.OnClickListener {
    public final UserHomeFragment fragment;
    public final int kind;

    public TabClickListener(UserHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        // Kinds 0 to 8 each name one screen; every other value, 9 but also negative or larger
        // numbers, falls through to the default and opens PauseSettingsActivity.
        switch (kind) {
            case 0:
                screen = SendBulkSmsActivity.class;
                break;
            case 1:
                screen = ViewContactActivity.class;
                break;
            case 2:
                screen = UpdateMsgActivity.class;
                break;
            case 3:
                screen = BankingAppActivity.class;
                break;
            case 4:
                screen = PartyMasterActivity.class;
                break;
            case 5:
                screen = ReportPrintingActivity.class;
                break;
            case 6:
                screen = VideoManagerActivity.class;
                break;
            case 7:
                screen = SettingsActivity.class;
                break;
            case 8:
                screen = UpdateUserContactProfileActivity.class;
                break;
            default:
                screen = PauseSettingsActivity.class;
                break;
        }
        // The fragment's activity is the Intent's source and the fragment starts it, so the click
        // must arrive while the fragment is attached.
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
    }
}
