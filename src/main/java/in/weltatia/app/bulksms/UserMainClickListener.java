/*
 * Turns a tap into an action chosen by kind: only kind 4 does anything, casting target to
 * UserMainActivity and argument to a link string and handing that link to an ACTION_VIEW intent;
 * every other kind returns at once.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.weltatia.app.bulksms.UserMainActivity;

/**
 * Click listeners of the user's main screen, chosen by kind; target and argument must have the
 * types their kind casts to.
 */
public final class UserMainClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameters come as target, kind, argument, which is not the field order, so callers pass
     * the activity first.
     */
    public UserMainClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // The update prompt's "Update" button opens the store page from remote config.
                UserMainActivity activity = (UserMainActivity) target;
                String storeUrl = (String) argument;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                return;
            default:
                return;
        }
    }
}
