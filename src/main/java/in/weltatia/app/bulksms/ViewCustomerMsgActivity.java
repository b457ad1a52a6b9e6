/*
 * Shows one customer message taken from its intent extras. As soon as the screen is created it
 * queues a POST that marks the message read; only a failure of that request shows anything, as an
 * error dialog with the Volley error text.
 */
package in.weltatia.app.bulksms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;

/**
 * One customer message, from the extras CA-CF that ItemClickListener puts (name, message, mobile,
 * mail, time log, message id). Opening it marks the message read on the server.
 */
public class ViewCustomerMsgActivity extends AppCompatActivity {

    // Sent as "msg_id" by ParamsRequest's default kind.
    public String msg_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_customer_msg);
        setTitle(R.string.customer_msg_title);

        ((TextView) findViewById(R.id.vMsgName)).setText(getIntent().getStringExtra("CA"));
        // Stored messages hold a backslash followed by n for each line break, as in the list.
        ((TextView) findViewById(R.id.vMsgText)).setText(getIntent().getStringExtra("CB").replace("\\n", "\n"));
        ((TextView) findViewById(R.id.vMsgMobile)).setText(getIntent().getStringExtra("CC"));
        ((TextView) findViewById(R.id.vMsgMail)).setText(getIntent().getStringExtra("CD"));
        ((TextView) findViewById(R.id.vMsgTime)).setText(getIntent().getStringExtra("CE"));
        // Set before the request is queued, so the id is already in place when the request builds
        // its parameters.
        msg_id = getIntent().getStringExtra("CF");

        // No success listener is passed, so only the error path reports back to the screen.
        ParamsRequest readRequest = new ParamsRequest(this, Request.Method.POST,
                "https://app.example/api/v1/UpdateMessageStatus.php", null,
                error -> DialogHelper.error(1, this, error.toString()).show(), 10);
        RequestQueueHandler.getInstance().addToRequestQueue(readRequest);
    }
}
