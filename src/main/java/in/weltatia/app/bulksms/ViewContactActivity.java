/*
 * Keeps the contact book screen in step with the server. onCreate reads the username from the
 * saved session, attaches MultiListAdapter kind 0 to contactList and calls loadContacts, which
 * passes the answer to ViewContactListener kind 0 and a failure to kind 1. The add dialog stores
 * its input views on this activity, so the dispatcher that its save button reaches can read them
 * together with the POST keys above.
 */
package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import app.SessionHelper;
import app.ui.MultiListAdapter;
import app.ui.feedback.ClickDispatcher;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

/**
 * The user's contact book: lists the contacts kept on the server, adds one through a dialog
 * (ClickDispatcher kind 6, ParamsRequest kind 9) and deletes one from its row.
 */
public class ViewContactActivity extends AppCompatActivity {

    // POST keys of AddNewContact.php, read by ParamsRequest kind 9.
    public final String contactTag = "ContName";
    public final String contactNum = "ContNumber";
    public final String currentTag = "ContGroupCode";
    public final String tokenKey = "UserCode";

    public String username;
    public String contactName, mobileNumber, groupName;
    public EditText nameInput, mobileInput;
    public AutoCompleteTextView groupAutoComplete;
    // The one progress dialog: shown while a contact is added, dismissed by ViewContactListener.
    public ProgressDialog contactProgress;
    public TextView emptyView;
    /**
     * A raw list handed to the adapter by reference, so changes must happen in place for the rows
     * to show them.
     */
    public final ArrayList contactList = new ArrayList<>();
    public MultiListAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_contact);
        setTitle(R.string.contact_book_title);

        // The helper is created with this context before the static loadSavedUser call reads the
        // saved user.
        SessionHelper.getInstance(this);
        username = SessionHelper.loadSavedUser().getUsername();
        contactProgress = new ProgressDialog(this);

        emptyView = findViewById(R.id.vEmptyView);
        RecyclerView recyclerView = findViewById(R.id.vContactList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new MultiListAdapter(this, contactList, 0);
        recyclerView.setAdapter(contactAdapter);

        findViewById(R.id.vAddContactFab).setOnClickListener(view -> openAddDialog());
        loadContacts();
    }

    public void loadContacts() {
        // Uri.encode escapes the username for the query, so a space becomes %20 and an ampersand
        // cannot start a new parameter.
        JsonArrayRequest request = new JsonArrayRequest("https://backend.example/api/v1/GetContactList.php?uid=" + Uri.encode(username),
                new ViewContactListener(this, 0), new ViewContactListener(this, 1));
        RequestQueueHandler.getInstance().addToRequestQueue(request);
    }

    /** The add dialog: group (the online-SMS screen's groups), name and mobile, and a save button. */
    public void openAddDialog() {
        // Each open inflates a new layout and rebinds the three fields, so whoever reads them gets
        // the dialog that is now on screen.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_contact, null);
        groupAutoComplete = dialogView.findViewById(R.id.dContactGroup);
        nameInput = dialogView.findViewById(R.id.dContactName);
        mobileInput = dialogView.findViewById(R.id.dContactMobile);
        // The suggestions come from the contact_groups string array, and an AutoCompleteTextView
        // still accepts typed text that is not in that array.
        groupAutoComplete.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.contact_groups)));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.contact_add_title)
                .setView(dialogView)
                .create();
        // The save button belongs to the dialog's own view rather than being a builder button, so
        // tapping it does not close the dialog by itself; the dialog is passed along so it can be
        // closed later.
        dialogView.findViewById(R.id.dSaveContact).setOnClickListener(new ClickDispatcher(this, 6, dialog));
        dialog.show();
    }
}
