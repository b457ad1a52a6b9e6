/*
 * Stand-in for the borax12 MaterialDateRangePicker's MonthAdapter.CalendarDay (not served): the day
 * of a point in time, in the default time zone (month 0-based, as in Calendar).
 */
package app.ui.dialogs;

import java.util.Calendar;

public final class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
