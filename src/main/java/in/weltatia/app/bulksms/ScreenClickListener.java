/*
 * Serves the click listeners of several screens from one class. kind picks the behaviour and
 * target holds the object it acts on. Kind 4 validates and submits the add-party form, 5 makes a
 * folder in the file chooser, 7 saves pause settings, 8 opens the report date picker, and 9 sends
 * a group SMS. Kind 11 closes a dialog, and 14 to 16 confirm deleting a contact, party or product
 * row. Each branch reads and writes its target's fields directly and hands the work on to requests
 * and dialog listeners.
 */
package in.weltatia.app.bulksms;

import android.view.View;

import app.ui.ContactViewHolder;
import app.ui.DialogClickListener;
import in.weltatia.app.bulksms.DialogActionListener;
import in.weltatia.app.bulksms.modal.ContactBookDataM;

/**
 * Click listeners of several screens, chosen by kind; target must have the type its kind casts to.
 */
public final class ScreenClickListener implements View.OnClickListener {

    /**
     * Kinds without a case fall to the default branch and do nothing.
     */
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                in.weltatia.app.bulksms.AddPartyInfoActivity party = (in.weltatia.app.bulksms.AddPartyInfoActivity) target;
                // All five fields are read and stored on the activity before any check, so the
                // activity holds the latest text even when validation stops.
                party.customerName = util.EditTextUtil.textOf(party.customerNameInput);
                party.fatherName = util.EditTextUtil.textOf(party.fatherNameInput);
                party.accountNo = util.EditTextUtil.textOf(party.accountNoInput);
                party.mobileNo = util.EditTextUtil.textOf(party.mobileInput);
                party.address = util.EditTextUtil.textOf(party.addressInput);
                // Checks run in the form's order; the first empty field is flagged and nothing is sent.
                if (party.customerName.isEmpty()) {
                    // setError shows the message on the field, and requestFocus moves the cursor
                    // there so the user can fix it at once.
                    party.customerNameInput.setError("Enter Party Name");
                    party.customerNameInput.requestFocus();
                } else if (party.fatherName.isEmpty()) {
                    party.fatherNameInput.setError("Enter Father's Name");
                    party.fatherNameInput.requestFocus();
                } else if (party.accountNo.isEmpty()) {
                    party.accountNoInput.setError("Enter Account Number");
                    party.accountNoInput.requestFocus();
                } else if (party.mobileNo.isEmpty()) {
                    party.mobileInput.setError("Enter Mobile Number");
                    party.mobileInput.requestFocus();
                } else if (party.address.isEmpty()) {
                    party.addressInput.setError("Enter Address");
                    party.addressInput.requestFocus();
                } else {
                    // The dialog can't be cancelled, so it stays up until
                    // AddPartyResponseListener, built with the same activity, receives the answer
                    // or the error.
                    party.progressDialog.setMessage("Please Wait...");
                    party.progressDialog.setCancelable(false);
                    party.progressDialog.show();
                    in.weltatia.app.bulksms.AddPartyResponseListener partyListener = new in.weltatia.app.bulksms.AddPartyResponseListener(party);
                    // One AddPartyResponseListener instance is passed as both success and error
                    // callback of the ParamsRequest, which is also given the activity it reads
                    // from.
                    in.weltatia.app.bulksms.utils.RequestQueueHandler.getInstance().addToRequestQueue(new in.weltatia.app.bulksms.ParamsRequest(party, 1,
                            "https://service.example/api/v1/AddPartyInfo.php", partyListener, partyListener, 0));
                }
                return;
            }
            case 5: {
                in.weltatia.app.bulksms.FileChooserDialog chooser = (in.weltatia.app.bulksms.FileChooserDialog) target;
                // "New Folder": asks for a name; OK makes the folder inside the one shown.
                android.widget.EditText folderName = new android.widget.EditText(chooser.context);
                // The EditText made above is both the dialog's view and the argument to
                // NewFolderClickListener, so the OK button has access to the typed name.
                new android.app.AlertDialog.Builder(chooser.context)
                        .setTitle("New Folder Name")
                        .setView(folderName)
                        .setPositiveButton("OK", new in.weltatia.app.bulksms.NewFolderClickListener(chooser, folderName))
                        .setNegativeButton("Cancel", null)
                        .show();
                return;
            }
            case 7: {
                in.weltatia.app.bulksms.PauseSettingsActivity settings = (in.weltatia.app.bulksms.PauseSettingsActivity) target;
                // Both values are trimmed, so a field holding only spaces counts as empty.
                String limit = settings.smsCountField.getText().toString().trim();
                String pause = settings.pauseTimeField.getText().toString().trim();
                if (limit.isEmpty()) {
                    settings.smsCountField.setError("Enter SMS Count");
                    settings.smsCountField.requestFocus();
                } else if (pause.isEmpty()) {
                    settings.pauseTimeField.setError("Enter Pause Time");
                    settings.pauseTimeField.requestFocus();
                } else {
                    // The checkbox becomes the string "1" or "0", so all three settings are stored
                    // as strings in the mTextSMS preferences.
                    String deleteNum = settings.deleteCheckBox.isChecked() ? "1" : "0";
                    // apply writes the preferences in the background; the statics below are set at
                    // once, so an open sending screen uses the new values without waiting for the
                    // write.
                    settings.getSharedPreferences("mTextSMS", android.content.Context.MODE_PRIVATE).edit()
                            .putString("limit", limit)
                            .putString("pause", pause)
                            .putString("deleteNum", deleteNum)
                            .apply();
                    // The sending screens read the statics; their next onCreate reloads the same
                    // values from the preferences.
                    in.weltatia.app.bulksms.SmsFromNotepadActivity.messageLimit = Integer.parseInt(limit);
                    // parseInt turns the checked text into the numbers the senders use, so "30"
                    // becomes 30; the fields must hold whole numbers, or a NumberFormatException
                    // follows after the preferences were written.
                    in.weltatia.app.bulksms.SmsFromNotepadActivity.pauseSeconds = Integer.parseInt(pause);
                    in.weltatia.app.bulksms.SmsFromNotepadActivity.deleteNumber = Integer.parseInt(deleteNum);
                    in.weltatia.app.bulksms.SmsFromOnlineDatabaseActivity.messageLimit = Integer.parseInt(limit);
                    in.weltatia.app.bulksms.SmsFromOnlineDatabaseActivity.pauseSeconds = Integer.parseInt(pause);
                    ui.DialogHelper.success(0, settings, "Settings Saved").show();
                    settings.finish();
                }
                return;
            }
            case 8: {
                in.weltatia.app.bulksms.ReportPrintingActivity report = (in.weltatia.app.bulksms.ReportPrintingActivity) target;
                // The range starts and ends today until the user picks; the tag lets onResume find it.
                java.util.Calendar now = java.util.Calendar.getInstance();
                // Calendar.MONTH is zero-based, so January is passed as 0, the form Android date
                // pickers use.
                app.ui.dialogs.DatePickerDialogFragment.newInstance(report, now.get(java.util.Calendar.YEAR),
                        now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH))
                        .show(report.getFragmentManager(), "Datepickerdialog");
                return;
            }
            case 9: {
                in.weltatia.app.bulksms.SmsFromOnlineDatabaseActivity groupSms = (in.weltatia.app.bulksms.SmsFromOnlineDatabaseActivity) target;
                String text = groupSms.messageField.getText().toString();
                // getCheckedRadioButtonId returns -1 when no source is checked, which matches
                // neither id and ends in the "Select SMS Source" warning.
                int source = groupSms.sourceRadioGroup.getCheckedRadioButtonId();
                // Checks run in order: an empty or blank message first, then an empty contact
                // group, then the chosen source.
                if (text.trim().isEmpty()) {
                    groupSms.messageField.setError("Enter Message");
                    groupSms.messageField.requestFocus();
                } else if (groupSms.contacts.isEmpty()) {
                    ui.DialogHelper.warning(0, groupSms, "Load a Contact Group First").show();
                } else if (source == in.weltatia.app.bulksms.R.id.pRadioButtonMob) {
                    // By phone: one message at a time, each "sent" broadcast sends the next.
                    groupSms.mCurrentIndex = 0;
                    // Both indexes are reset, so a second send starts again from the first
                    // contact.
                    groupSms.mSentIndex = 0;
                    // The value register returns is kept as mSentIntent for the messages
                    // sendNextMessage sends after this.
                    groupSms.mSentIntent = in.weltatia.app.bulksms.SmsSentReceiver.register(groupSms, 1);
                    // The progress maximum is the contact count, so with 25 contacts the bar is
                    // full once its progress reaches 25.
                    groupSms.progressDialog.setMax(groupSms.contacts.size());
                    groupSms.progressDialog.setProgress(0);
                    groupSms.progressDialog.show();
                    groupSms.sendNextMessage();
                } else if (source == in.weltatia.app.bulksms.R.id.pRadioButtonSvr) {
                    // By server: one request per contact, "#Name" replaced as the phone loop does.
                    in.weltatia.app.bulksms.ServerSmsCallback callback = new in.weltatia.app.bulksms.ServerSmsCallback(groupSms);
                    // Every request is queued in this one loop, and a single ServerSmsCallback
                    // instance is the success and error callback for all contacts.
                    for (Object item : groupSms.contacts) {
                        in.weltatia.app.bulksms.modal.ContactBookListDataM contact = (in.weltatia.app.bulksms.modal.ContactBookListDataM) item;
                        // replace swaps every "#Name" in the message, so "Hi #Name" for a contact
                        // named "Shop" becomes "Hi Shop".
                        in.weltatia.app.bulksms.utils.RequestQueueHandler.getInstance().addToRequestQueue(new in.weltatia.app.bulksms.ServerSmsRequest(
                                groupSms.username, contact.ContNumber, text.replace("#Name", contact.ContName), callback, callback));
                    }
                } else {
                    ui.DialogHelper.warning(0, groupSms, "Select SMS Source").show();
                }
                return;
            }
            // Here target is the Dialog itself, not an activity.
            case 11:
                // The update prompt's "Later" button.
                ((android.app.Dialog) target).dismiss();
                return;
            case 14:
                ContactViewHolder contactHolder = (ContactViewHolder) target;
                // getAdapterPosition gives the row's current place in the adapter's items, so the
                // dialog names the right contact even after earlier rows were removed.
                ContactBookDataM contact = (ContactBookDataM) contactHolder.adapter.items.get(contactHolder.getAdapterPosition());
                // "Yes" deletes the contact on the server; "No" only closes the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(contactHolder.adapter.context)
                        .setMessage("You want to delete " + contact.getContName() + "?")
                        .setPositiveButton("Yes", new DialogActionListener(0, contactHolder))
                        .setNegativeButton("No", new DialogClickListener(0))
                        .create().show();
                return;
            case 15:
                // Works like the contact case, with DialogActionListener kind 2 for Yes and
                // DialogClickListener kind 2 for No.
                app.ui.PartyViewHolder partyHolder = (app.ui.PartyViewHolder) target;
                // The row is looked up by the holder's current adapter position, and every item
                // there must be a GetPartyDataM for the cast.
                in.weltatia.app.bulksms.modal.GetPartyDataM partyRow = (in.weltatia.app.bulksms.modal.GetPartyDataM) partyHolder.adapter.items.get(partyHolder.getAdapterPosition());
                // "Yes" deletes the party on the server; "No" only closes the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(partyHolder.adapter.context)
                        .setMessage("You want to delete " + partyRow.getCustomerName() + "?")
                        .setPositiveButton("Yes", new DialogActionListener(2, partyHolder))
                        .setNegativeButton("No", new DialogClickListener(2))
                        .create().show();
                return;
            case 16:
                // Works like the contact case, with DialogActionListener kind 4 for Yes and
                // DialogClickListener kind 3 for No.
                app.ui.ProductViewHolder productHolder = (app.ui.ProductViewHolder) target;
                // The product's name comes from the adapter item at the holder's current position,
                // and that item must be a ProductDataListM.
                in.weltatia.app.bulksms.modal.ProductDataListM product = (in.weltatia.app.bulksms.modal.ProductDataListM) productHolder.adapter.items.get(productHolder.getAdapterPosition());
                // "Yes" deletes the product on the server; "No" only closes the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(productHolder.adapter.context)
                        .setMessage("You want to delete " + product.getProductName() + "?")
                        .setPositiveButton("Yes", new DialogActionListener(4, productHolder))
                        .setNegativeButton("No", new DialogClickListener(3))
                        .create().show();
                return;
            default:
                return;
        }
    }
}
