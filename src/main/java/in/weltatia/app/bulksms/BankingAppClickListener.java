/*
 * Handles three buttons of the banking screen, chosen by action. Action 0 toggles a
 * floating-button menu, 1 opens the debit payment screen, and any other value opens the credit
 * payment screen. The menu state lives in BankingAppActivity.isExpanded, which each toggle flips.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.view.View;

public final class BankingAppClickListener implements View.OnClickListener {
    public final int action;
    public final BankingAppActivity activity;

    public BankingAppClickListener(BankingAppActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BankingAppActivity activity;
        switch (action) {
            case 0:
                activity = this.activity;
                // When the menu is collapsed, this shows both payment buttons and their labels;
                // when it is expanded, it hides them. Labels use GONE, so they leave no empty
                // space behind.
                if (!activity.isExpanded) {
                    activity.fabDebit.show();
                    activity.fabCredit.show();
                    activity.creditLabel.setVisibility(View.VISIBLE);
                    activity.debitLabel.setVisibility(View.VISIBLE);
                    activity.isExpanded = Boolean.TRUE;
                } else {
                    activity.fabDebit.hide();
                    activity.fabCredit.hide();
                    activity.creditLabel.setVisibility(View.GONE);
                    activity.debitLabel.setVisibility(View.GONE);
                    activity.isExpanded = Boolean.FALSE;
                }
                return;

            case 1:
                activity = this.activity;
                int i2 = BankingAppActivity.noFlags;
                activity.getClass();
                Intent intent2 = new Intent(activity, DrPaymentActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each tap starts a new DrPaymentActivity. Nothing here collapses the menu first,
                // so isExpanded keeps its value when the user returns.
                activity.startActivity(intent2);
                return;

            default:
                activity = this.activity;
                int i3 = BankingAppActivity.noFlags;
                activity.getClass();
                Intent intent3 = new Intent(activity, CrPaymentActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent3);
                return;

        }
    }
}
