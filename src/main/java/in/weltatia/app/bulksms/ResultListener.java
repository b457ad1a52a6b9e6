/*
 * Receives a string result whose meaning depends on kind. Kind 3 stores it as
 * CompanyMainActivity's push token. Kind 4 treats it as a file path and loads the phone numbers in
 * that file into SmsFromNotepadActivity. Other kinds do nothing.
 */
package in.weltatia.app.bulksms;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Result callbacks, chosen by kind: a push token for a screen, or a file the chooser picked.
 */
public final class ResultListener implements OnSuccessListener<String> {

    public final int kind;
    public final Object target;

    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(String result) {
        switch (kind) {
            case 3:
                // The company screen's push token, posted by DelayedRequestRunnable kind 27.
                ((in.weltatia.app.bulksms.CompanyMainActivity) target).token = result;
                return;
            case 4: {
                // The file chooser's pick: every number in the text file (separated by new lines,
                // commas or spaces) replaces the screen's list.
                in.weltatia.app.bulksms.SmsFromNotepadActivity activity = (in.weltatia.app.bulksms.SmsFromNotepadActivity) target;
                java.util.ArrayList<String> numbers = new java.util.ArrayList<>();
                try {
                    for (String line : java.nio.file.Files.readAllLines(new java.io.File(result).toPath())) {
                        // Splits on runs of commas and whitespace, so "98765, 12345\t+9111" yields
                        // three words; a leading separator gives an empty first word, which the
                        // digit check drops.
                        for (String word : line.split("[,\\s]+")) {
                            // Only digits with an optional leading plus pass, so words like
                            // "98-765" or "abc" are skipped without notice.
                            if (word.matches("\\+?\\d+")) {
                                numbers.add(word);
                            }
                        }
                    }
                } catch (java.io.IOException | RuntimeException e) {
                    ui.DialogHelper.error(1, activity, "Can't read " + result).show();
                    return;
                }
                // The screen's list is replaced only after the whole file has been read, so a read
                // failure leaves the earlier numbers in place.
                activity.numbers.clear();
                activity.numbers.addAll(numbers);
                // A new ArrayAdapter over activity.numbers is set on every import, so the list
                // view shows the new contents.
                activity.numbersList.setAdapter(new android.widget.ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.numbers));
                ui.DialogHelper.info(0, activity, numbers.size() + " Numbers Imported").show();
                return;
            }
            default:
                return;
        }
    }
}
