/*
 * Stand-in for the borax12 MaterialDateRangePicker's DatePickerDialog.OnDateSetListener (not served):
 * the type of the range picker's listener (DateRangePickerDialog.listener). Its one callback, onDateSet,
 * reaches the app inlined in the picker's OK button (BalanceSheetClickListener, type 0), which
 * reads the listener's range itself, so the type declares no method.
 */
package app.ui.dialogs;

public interface OnDateSetListener {
}
