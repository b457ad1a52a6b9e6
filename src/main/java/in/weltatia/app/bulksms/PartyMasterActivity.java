/*
 * Shows the user's parties in a RecyclerView whose MultiListAdapter, created in mode 3, draws from
 * partyList. onCreate only builds the views and reads the saved username. The request is made in
 * onResume, so the list is fetched on first display and again each time the screen returns to the
 * front. Both the JSON array answer and any error go to a PartyMasterResponseListener built with
 * this activity.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.SessionHelper;
import app.ui.MultiListAdapter;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

/**
 * Party master: the user's parties (account holders), each with a delete button; the add button
 * opens AddPartyInfoActivity, and coming back reloads the list.
 */
public class PartyMasterActivity extends AppCompatActivity {
    /**
     * Final, so the list object given to the adapter in onCreate is never swapped for another one.
     */
    public final ArrayList partyList = new ArrayList();
    public MultiListAdapter adapter;
    public RecyclerView partyRecyclerView;
    public View noConnectionLayout;
    public FloatingActionButton addPartyFab;
    public String username;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_master);
        noConnectionLayout = findViewById(R.id.iNoConnection);
        addPartyFab = findViewById(R.id.iAddPartyFab);
        partyRecyclerView = findViewById(R.id.iPartyReView);
        // Read once per creation; every loadParties call asks the server for this user's parties.
        username = SessionHelper.getInstance(this).loadSavedUser().getUsername();

        partyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiListAdapter(this, partyList, 3);
        partyRecyclerView.setAdapter(adapter);
        addPartyFab.setOnClickListener(view -> startActivity(new Intent(this, AddPartyInfoActivity.class)));
    }

    public final void loadParties() {
        PartyMasterResponseListener listener = new PartyMasterResponseListener(this);
        // Uri.encode escapes the username for the query string, so a space becomes %20. A single
        // listener object serves as both success and error callback.
        RequestQueueHandler.getInstance().addToRequestQueue(new JsonArrayRequest(
                "https://service.example/api/v1/GetPartyList.php?id=" + Uri.encode(username), listener, listener));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first visit loads here too, right after onCreate.
        loadParties();
    }
}
