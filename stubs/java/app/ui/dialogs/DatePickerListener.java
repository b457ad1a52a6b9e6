/*
 * Stand-in for the borax12 MaterialDateRangePicker's DatePickerDialog.OnDateSetListener (not served),
 * under the name ReportPrintingActivity implements; the same listener type as OnDateSetListener.
 */
package app.ui.dialogs;

public interface DatePickerListener extends OnDateSetListener {
}
