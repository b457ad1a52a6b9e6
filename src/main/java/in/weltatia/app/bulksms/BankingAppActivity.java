/*
 * Ledger screen for the logged-in user. onCreate binds three floating buttons to
 * BankingAppClickListener with selectors 0, 1 and 2, and sets isExpanded to false. It builds a
 * single-column list backed by ledgerItems through a MultiListAdapter of type 2, then calls
 * loadBalanceSheet. loadBalanceSheet queues a Volley GET for the balance sheet whose success and
 * error listeners are both LedgerResponseCallback. onResume fetches again, so the data is
 * refreshed each time the screen comes back.
 */
package in.weltatia.app.bulksms;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.SessionHelper;
import app.ui.MultiListAdapter;

import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

public class BankingAppActivity extends AppCompatActivity {
    public static int noFlags;
    public Boolean isExpanded;
    public FloatingActionButton fabMain, fabDebit, fabCredit;
    public RecyclerView ledgerList;
    public TextView creditLabel, debitLabel, creditValue, debitValue;
    public ArrayList ledgerItems;
    public MultiListAdapter ledgerAdapter;
    public String username;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking_app);

        fabMain = findViewById(R.id.iFabMain);
        fabDebit = findViewById(R.id.iFabDr);
        fabCredit = findViewById(R.id.iFabCr);
        creditLabel = findViewById(R.id.iTxtCr);
        debitLabel = findViewById(R.id.iTxtDr);
        creditValue = findViewById(R.id.tCrV);
        debitValue = findViewById(R.id.tDrV);

        SessionHelper sh = SessionHelper.getInstance(this);
        UserLoginData_M user = sh.loadSavedUser();
        username = user.getUsername();

    // Set before any click listener is attached, so the main button's first click always sees the
    // collapsed state.
    isExpanded = false;
    fabMain.setOnClickListener(new BankingAppClickListener(this, 0));
    fabDebit.setOnClickListener(new BankingAppClickListener(this, 1));
    fabCredit.setOnClickListener(new BankingAppClickListener(this, 2));

    // Init LedgerList
    ledgerList = findViewById(R.id.iLedgerReView);
        // Fixed size tells RecyclerView that item changes do not resize the list view itself,
        // which saves layout passes.
        ledgerList.setHasFixedSize(true);
        ledgerList.setLayoutManager(new GridLayoutManager(this, 1));
        ledgerItems = new ArrayList<>();
        // The adapter receives this same list instance, so whatever fills ledgerItems is what the
        // adapter holds. The 2 selects the adapter's layout type.
        ledgerAdapter = new MultiListAdapter(this, ledgerItems, 2);
        ledgerList.setAdapter(ledgerAdapter);

        loadBalanceSheet();

}

    /**
     * The three-argument JsonArrayRequest constructor sends a GET with no body. The username is
     * URI-encoded so spaces or '&' cannot break the query string.
     */
    public final void loadBalanceSheet() {
        final JsonArrayRequest balSRequest = new JsonArrayRequest("https://service.example/api/v1/GetBalanceSheet.php?id=" + Uri.encode(username), new LedgerResponseCallback(this), new LedgerResponseCallback(this));
        RequestQueueHandler.getInstance().addToRequestQueue(balSRequest);
    }

    @Override
    public final void onResume() {
        // onResume always follows onCreate, so on first launch the balance sheet is requested
        // twice, and again on every return to the screen.
        loadBalanceSheet();
        super.onResume();
    }
}
