/*
 * Stand-in for the borax12 MaterialDateRangePicker's TimePickerDialog (not served): a dialog with a
 * start and an end time on two tabs ("start", "end") under a header that shows the hour, minute and
 * AM/PM of the tab in view, the hour or the minute marked as the item being picked. Its tabs switch
 * with the app's DialogTabChangeListener (time branch), which copies the tab's clock into the header
 * (setting the item showing also brings the tab's clock into view).
 */
package app.ui.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ui.dialogs.DialogTabChangeListener;

public class TimeRangePickerDialog extends DialogFragment {
    public Clock startClock;
    public Clock endClock;
    public TabHost tabHost;
    public TextView hourView, minuteView, amPmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        startClock = new Clock(context);
        endClock = new Clock(context);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        hourView = label(context, header, 0);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(36);
        header.addView(colon);
        minuteView = label(context, header, 1);
        amPmView = new TextView(context);
        amPmView.setTextSize(20);
        amPmView.setPadding(16, 0, 0, 0);
        header.addView(amPmView);

        tabHost = new TabHost(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        column.addView(header);
        column.addView(tabWidget);
        column.addView(content);
        tabHost.addView(column);
        tabHost.setup();
        content.addView(startClock.picker);
        content.addView(endClock.picker);
        tabHost.setOnTabChangedListener(new DialogTabChangeListener(this, 1));
        tabHost.addTab(tabHost.newTabSpec("start").setIndicator("FROM").setContent(startClock.picker.getId()));
        tabHost.addTab(tabHost.newTabSpec("end").setIndicator("TO").setContent(endClock.picker.getId()));
        // Opens on the start tab, its clock in the header.
        tabHost.setCurrentTab(0);
        return tabHost;
    }

    private TextView label(Context context, LinearLayout header, int item) {
        TextView view = new TextView(context);
        view.setTextSize(36);
        view.setOnClickListener(v -> setCurrentItemShowing(item, true, false, true));
        header.addView(view);
        return view;
    }

    /** The clock of the tab in view. */
    Clock current() {
        return "end".equals(tabHost.getCurrentTabTag()) ? endClock : startClock;
    }

    /** Marks the hour (0) or the minute (1) as the item being picked. */
    public void setCurrentItemShowing(int index, boolean animateCircle, boolean delayLabelAnimate, boolean announce) {
        // Here the index only sets the header colours and shows the clock of the tab in view.
        // animateCircle, delayLabelAnimate and announce are ignored. The library instead moves its
        // radial picker to the hour or minute circle, animating and announcing as those flags ask.
        startClock.picker.setVisibility(current() == startClock ? View.VISIBLE : View.GONE);
        endClock.picker.setVisibility(current() == endClock ? View.VISIBLE : View.GONE);
        current().itemShowing = index;
        hourView.setTextColor(index == 0 ? Color.BLUE : Color.DKGRAY);
        minuteView.setTextColor(index == 1 ? Color.BLUE : Color.DKGRAY);
    }

    /** Shows the hour on the 12-hour header. */
    public void setHour(int hour, boolean announce) {
        // Always a 12-hour reading in this stub, and announce is ignored: 0 and 12 show 12, and 13
        // shows 1. The library shows 00 to 23 in 24-hour mode.
        hourView.setText(String.valueOf(hour % 12 == 0 ? 12 : hour % 12));
    }

    /** Shows the minute. */
    public void setMinute(int minute) {
        minuteView.setText(String.format("%02d", minute));
    }

    /** Shows AM (0) or PM (1). */
    public void updateAmPmDisplay(int amOrPm) {
        amPmView.setText(amOrPm == 0 ? "AM" : "PM");
    }

    /** One tab's clock (RadialPickerLayout): its time and the item being picked. */
    public final class Clock {
        public final TimePicker picker;
        int itemShowing;

        Clock(Context context) {
            picker = new TimePicker(context);
            picker.setId(View.generateViewId());
            picker.setOnTimeChangedListener((view, hour, minute) -> {
                if (current() == this) {
                    setHour(hour, false);
                    setMinute(minute);
                    updateAmPmDisplay(getIsCurrentlyAmOrPm());
                }
            });
        }

        public int getCurrentItemShowing() {
            return itemShowing;
        }

        public int getHours() {
            return picker.getHour();
        }

        public int getMinutes() {
            return picker.getMinute();
        }

        public int getIsCurrentlyAmOrPm() {
            return picker.getHour() < 12 ? 0 : 1;
        }
    }
}
