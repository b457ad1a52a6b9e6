package app.ui.dialogs;

import android.app.DialogFragment;
import android.widget.TabHost;

/**
 * tabIndex 0 treats the fragment as the DateRangePickerDialog; any other value casts it to TimeRangePickerDialog.
 */
public final class DialogTabChangeListener implements TabHost.OnTabChangeListener {
    public final int tabIndex;
    public final DialogFragment dialog;

    public DialogTabChangeListener(DialogFragment fragment, int time) {
        this.tabIndex = time;
        dialog = fragment;
    }

    @Override
    public final void onTabChanged(String tag) {
        int id = tabIndex;
        DialogFragment context = dialog;
        switch (id) {
            case 0:
                // Any tag other than "start" shows the end date held in s.
                if (tag.equals("start")) {
                    DateRangePickerDialog dialog1 = (DateRangePickerDialog) context;
                    // The picker date is rebuilt from the stored Calendar's milliseconds.
                    CalendarDay date = new CalendarDay(dialog1.r.getTimeInMillis());
                    dialog1.B.b(date, true, true, false);
                }
                else {
                    DateRangePickerDialog dialog1 = (DateRangePickerDialog)context;
                    CalendarDay date = new CalendarDay(dialog1.s.getTimeInMillis());
                    dialog1.h0.b(date, true, true, false);
                }
                break;

            default:
                if (tag == "start") {
                    TimeRangePickerDialog timePicker = (TimeRangePickerDialog) context;
                    // Copies the picker's current item, hours, minutes and AM/PM state into the
                    // dialog, in that order.
                    timePicker.i(timePicker.A.getCurrentItemShowing(), true, false, true);
                    timePicker.j(timePicker.A.getHours(), false);
                    timePicker.k(timePicker.A.getMinutes());
                    timePicker.n(timePicker.A.getIsCurrentlyAmOrPm());
                } else {
                    TimeRangePickerDialog timePicker = (TimeRangePickerDialog) context;
                    timePicker.i(timePicker.h0.getCurrentItemShowing(), true, false, true);
                    timePicker.j(timePicker.h0.getHours(), false);
                    timePicker.k(timePicker.h0.getMinutes());
                    timePicker.n(timePicker.h0.getIsCurrentlyAmOrPm());
                }
        }

    }

}
