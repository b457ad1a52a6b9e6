/*
 * Keeps a range picker's view in step with its tabs: when the user switches between the start and
 * end tab, that side's picker is brought to its stored value. For a date dialog the matching
 * calendar picker is moved to startDay or endDay. For a time dialog the shared header is refilled
 * from the start or end clock's shown item, hour, minute and AM/PM state.
 */
package app.ui.dialogs;

import android.app.DialogFragment;
import android.widget.TabHost;

/**
 * tabIndex 0 treats the fragment as the DateRangePickerDialog; any other value casts it to TimeRangePickerDialog.
 */
public final class DialogTabChangeListener implements TabHost.OnTabChangeListener {
    public final int tabIndex;
    /**
     * Cast to the dialog type chosen by tabIndex on every tab change, so the fragment and tabIndex
     * must match or a ClassCastException follows.
     */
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
                // Any tag other than "start" shows the end date held in endDay.
                if (tag.equals("start")) {
                    DateRangePickerDialog dialog1 = (DateRangePickerDialog) context;
                    // Built from the stored Calendar's millisecond time, so the picker returns to
                    // the day last chosen for that side.
                    CalendarDay date = new CalendarDay(dialog1.startDay.getTimeInMillis());
                    dialog1.startPicker.goTo(date, true, true, false);
                }
                else {
                    DateRangePickerDialog dialog1 = (DateRangePickerDialog)context;
                    CalendarDay date = new CalendarDay(dialog1.endDay.getTimeInMillis());
                    dialog1.endPicker.goTo(date, true, true, false);
                }
                break;

            default:
                // Each side reads only its own clock, so the header shows that clock's values and
                // not the other side's.
                if (tag == "start") {
                    TimeRangePickerDialog timePicker = (TimeRangePickerDialog) context;
                    timePicker.setCurrentItemShowing(timePicker.startClock.getCurrentItemShowing(), true, false, true);
                    timePicker.setHour(timePicker.startClock.getHours(), false);
                    timePicker.setMinute(timePicker.startClock.getMinutes());
                    timePicker.updateAmPmDisplay(timePicker.startClock.getIsCurrentlyAmOrPm());
                } else {
                    TimeRangePickerDialog timePicker = (TimeRangePickerDialog) context;
                    timePicker.setCurrentItemShowing(timePicker.endClock.getCurrentItemShowing(), true, false, true);
                    timePicker.setHour(timePicker.endClock.getHours(), false);
                    timePicker.setMinute(timePicker.endClock.getMinutes());
                    timePicker.updateAmPmDisplay(timePicker.endClock.getIsCurrentlyAmOrPm());
                }
        }

    }

}
