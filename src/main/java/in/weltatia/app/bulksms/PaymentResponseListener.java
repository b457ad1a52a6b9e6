/*
 * Handles the server's text answer after a credit or debit payment. For each kind it casts target
 * to that screen, closes the progress dialog and shows the answer. If the shared printer socket on
 * CrPaymentActivity is set, it prints a receipt through CrPaymentActivity's static print helpers.
 * It then clears the amount and remark or narration fields for the next entry.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Response;

import in.weltatia.app.bulksms.CrPaymentActivity;
import in.weltatia.app.bulksms.DrPaymentActivity;

import ui.DialogHelper;

/**
 * Success listeners of the payment submits, chosen by kind: 22 credit, 23 debit. Each closes the
 * progress dialog, shows the server's answer and, with a printer connected, prints the receipt with
 * argument, the receipt address, under the business name.
 */
public final class PaymentResponseListener implements Response.Listener<String> {
    /**
     * Decides which activity type target is cast to; any kind other than 22 or 23 ignores the
     * answer.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public PaymentResponseListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 22:
                CrPaymentActivity activity = (CrPaymentActivity) target;
                activity.progressDialog.dismiss();
                DialogHelper.success(0, activity, response).show();
                // Both kinds test the static socket on CrPaymentActivity, so one connected printer
                // serves the credit and debit screens alike.
                if (CrPaymentActivity.bluetoothSocket != null) {
                    // The credit branch first stores the address and title on the activity and
                    // prints from those fields, while the debit branch passes them straight in.
                    activity.addressText = (String) argument;
                    activity.receiptTitle = "CREDIT RECEIPT";
                    // On the credit receipt, receiptSubtitle fills the Amount row and
                    // receiptFooter the Remark row, because those are the arguments in the amount
                    // and remark positions.
                    printReceipt(activity.fullName, activity.companyId, activity.addressText, activity.receiptTitle, activity.dateText,
                            activity.partyNameInput.getText().toString(), String.valueOf(activity.accountSpinner.getSelectedItem()),
                            activity.receiptSubtitle, activity.paymentType, activity.receiptFooter);
                }
                // Clearing comes after printing and runs whether or not a printer is connected;
                // the receipt takes party and account from partyNameInput and the spinner, not
                // from these inputs.
                activity.amountInput.setText("");
                activity.remarkInput.setText("");
                return;
            case 23:
                DrPaymentActivity drActivity = (DrPaymentActivity) target;
                drActivity.progressDialog.dismiss();
                DialogHelper.success(0, drActivity, response).show();
                if (CrPaymentActivity.bluetoothSocket != null) {
                    // The debit receipt takes amount and narration from the activity's fields, not
                    // from the inputs that are cleared just after.
                    printReceipt(drActivity.fullName, drActivity.companyId, (String) argument, "DEBIT RECEIPT", drActivity.dateText,
                            drActivity.partyNameInput.getText().toString(), String.valueOf(drActivity.accountSpinner.getSelectedItem()),
                            drActivity.amount, drActivity.paymentType, drActivity.narration);
                }
                drActivity.amountInput.setText("");
                drActivity.narrationInput.setText("");
                return;
            default:
                return;
        }
    }

    /**
     * Centred heading lines, then one row a line: each row is padded to the line's width so the
     * centring leaves it at the left edge.
     */
    static void printReceipt(String business, String companyId, String address, String title, String date,
                             String party, String accountNo, String amount, String paymentType, String remark) {
        CrPaymentActivity.printLine(2, business);
        CrPaymentActivity.printLine(0, address);
        CrPaymentActivity.printLine(0, "Code : " + companyId);
        CrPaymentActivity.printLine(1, title);
        String[] rows = {"Date   : " + date, "Party  : " + party, "A/C No : " + accountNo,
                "Amount : Rs. " + amount, "Mode   : " + paymentType, "Remark : " + remark};
        // Every label is padded to nine characters, for example "Date   : " and "A/C No : ", so
        // the values start in the same column; each row is followed by printReset.
        for (String row : rows) {
            CrPaymentActivity.printText(CrPaymentActivity.padLine(row));
            CrPaymentActivity.printReset();
        }
        CrPaymentActivity.printLine(3, "Thank You");
        CrPaymentActivity.printReset();
        CrPaymentActivity.printReset();
    }
}
