/*
 * Stand-in for the borax12 MaterialDateRangePicker's DatePickerDialog (not served): a dialog with a
 * start and an end date on two tabs ("start", "end"). The app's own listeners run it: its tabs
 * switch with DialogTabChangeListener(0), OK is BalanceSheetClickListener(0) and Cancel
 * BalanceSheetClickListener(1).
 */
package app.ui.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.Calendar;

public class DateRangePickerDialog extends DialogFragment {
    public final Calendar startDay = Calendar.getInstance();
    public final Calendar endDay = Calendar.getInstance();
    public OnDateSetListener listener;
    public DayPicker startPicker;
    public DayPicker endPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        startPicker = new DayPicker(context, startDay);
        endPicker = new DayPicker(context, endDay);

        TabHost tabHost = new TabHost(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        column.addView(tabWidget);
        column.addView(content);
        tabHost.addView(column);
        tabHost.setup();
        content.addView(startPicker.picker);
        content.addView(endPicker.picker);
        tabHost.setOnTabChangedListener(new DialogTabChangeListener(this, 0));
        tabHost.addTab(tabHost.newTabSpec("start").setIndicator("FROM").setContent(startPicker.picker.getId()));
        tabHost.addTab(tabHost.newTabSpec("end").setIndicator("TO").setContent(endPicker.picker.getId()));
        tabHost.setCurrentTab(0);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new BalanceSheetClickListener(this, 1));
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new BalanceSheetClickListener(this, 0));
        buttons.addView(cancel);
        buttons.addView(ok);
        column.addView(buttons);
        return tabHost;
    }

    /** Haptic feedback for a button press. */
    public void tryVibrate() {
        getView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /** One tab's day picker; picking a day writes it into the tab's Calendar. */
    public static final class DayPicker {
        public final DatePicker picker;

        DayPicker(Context context, Calendar day) {
            picker = new DatePicker(context);
            picker.setId(View.generateViewId());
            picker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, dayOfMonth) -> day.set(year, month, dayOfMonth));
        }

        /** Shows this picker, the other tab's hidden, on the day. */
        public void goTo(CalendarDay day, boolean animate, boolean setSelected, boolean forceScroll) {
            // The animate, setSelected and forceScroll flags are ignored here, while the library's
            // day picker uses them to animate, select and scroll to the day.
            ViewGroup tabContent = (ViewGroup) picker.getParent();
            for (int i = 0; i < tabContent.getChildCount(); i++) {
                tabContent.getChildAt(i).setVisibility(tabContent.getChildAt(i) == picker ? View.VISIBLE : View.GONE);
            }
            picker.updateDate(day.year, day.month, day.day);
        }
    }
}
