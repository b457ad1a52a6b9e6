/*
 * Stand-in for the borax12 MaterialDateRangePicker's DatePickerDialog (not served), under the name
 * ReportPrintingActivity uses: the range dialog DateRangePickerDialog, made with its listener and first day.
 */
package app.ui.dialogs;

public class DatePickerDialogFragment extends DateRangePickerDialog {

    public static DatePickerDialogFragment newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        dialog.listener = listener;
        dialog.startDay.set(year, month, day);
        dialog.endDay.set(year, month, day);
        return dialog;
    }
}
