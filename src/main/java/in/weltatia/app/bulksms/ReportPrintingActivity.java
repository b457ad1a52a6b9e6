/*
 * Shows a ledger screen. onCreate loads the saved user's name and points a single-column
 * RecyclerView at a MultiListAdapter over a list that starts empty. It hands the date button to
 * ScreenClickListener with code 8. The activity implements DatePickerListener, and onResume links
 * any date picker dialog found by tag back to it, so a picked date reaches the live instance.
 */
package in.weltatia.app.bulksms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.SessionHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.dialogs.DatePickerDialogFragment;
import app.ui.dialogs.DatePickerListener;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import app.ui.MultiListAdapter;

public class ReportPrintingActivity extends AppCompatActivity implements DatePickerListener {

    public MultiListAdapter adapter;
    public RecyclerView ledgerRecyclerView;
    public ArrayList items;
    public TextView creditView, debitView;
    public FloatingActionButton datePickerFab;
    public String username, pendingText;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_printing);

        datePickerFab = findViewById(R.id.cDatePickerFab);
        creditView = findViewById(R.id.tCrV);
        debitView = findViewById(R.id.tDrV);

        SessionHelper.getInstance(this);
        // getInstance receives this context before the static loadSavedUser runs, and its return
        // value is not kept.
        UserLoginData_M userLoginDataM = SessionHelper.loadSavedUser();
        username = userLoginDataM.getUsername();

        datePickerFab.setOnClickListener(new ScreenClickListener(8, this));

        ledgerRecyclerView = findViewById(R.id.iLedgerReView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        ledgerRecyclerView.setHasFixedSize(true);
        ledgerRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        items = new ArrayList<>();
        adapter = new MultiListAdapter(this, items, 2);

        ledgerRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog fragment restored by the system after recreation is a new instance whose plain
        // fields are unset, so listener is assigned again here. When the activity only paused, the
        // assignment points it at the same object again.
        DatePickerDialogFragment fragment = (DatePickerDialogFragment) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (fragment != null) {
            fragment.listener = this;
        }
    }
}
