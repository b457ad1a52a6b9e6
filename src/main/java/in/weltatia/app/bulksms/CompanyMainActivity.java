/*
 * Home screen with a navigation drawer for the logged-in user. onCreate sets the toolbar, declares
 * four drawer destinations as top level, and links NavigationUI to both the action bar and the
 * drawer menu. It requests permissions, then fills a runtime-inflated drawer header with the saved
 * user's name, mobile and picture. The picture URL is the API base followed by the stored picture
 * path. After that it logs an analytics event, asks Firebase Messaging for the device token, which
 * ResultListener 3 receives, and posts DelayedRequestRunnable 27 to run two seconds later. The
 * overflow menu's logout item clears the session and closes the screen. Up navigation goes through
 * the same AppBarConfiguration.
 */
package in.weltatia.app.bulksms;

import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.AppUtils;
import app.SessionHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.util.Arrays;
import java.util.HashSet;

public class CompanyMainActivity extends AppCompatActivity {

    public final String userIdKey = "user_id";
    public final String fcmTokenKey = "fcm_token";
    public AppBarConfiguration appBarConfiguration;
    public String fullName, username, mobileNumber, picture;
    public View headerView;
    public CircleImageView userPicView;
    public TextView userNameView, userMobileView;
    public String token;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_main);
        Toolbar toolbar = findViewById(R.id.iUserToolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.admin_drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.admin_nav_view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(new HashSet<Integer>(Arrays.asList(R.id.nav_ma, R.id.nav_mb, R.id.nav_mc,  R.id.nav_md))).setOpenableLayout(drawerLayout).build();
        // The NavController lives in the layout's nav host fragment, so setContentView must come
        // first or the lookup fails.
        NavController navController = Navigation.findNavController(this, R.id.admin_nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Selecting a drawer item navigates to the destination with the same ID in the navigation
        // graph.
        NavigationUI.setupWithNavController(navigationView, navController);

        AppUtils.requestPermissions(this);

        SessionHelper sh = SessionHelper.getInstance(this);
        UserLoginData_M user =  sh.loadSavedUser();
        username = user.getUsername();
        fullName = user.getFull_name();
        mobileNumber = user.getMobile_number();
        user.getPicture();

        // The header is added here rather than declared in the layout. Each onCreate, such as
        // after a rotation, inflates a new one.
        headerView  = navigationView.inflateHeaderView(R.layout.user_nav_header_main);
        userNameView = headerView.findViewById(R.id.eUserName);
        userMobileView = headerView.findViewById(R.id.eUserMobile);
        userPicView = headerView.findViewById(R.id.eUserPic);

        userMobileView.setText(mobileNumber);
        userNameView.setText(fullName);
        Glide
                .with(this)
                .asBitmap()
                .load("https://service.example/api/v1/" + user.getPicture())
                .into(userPicView);

        trackFCMLog();
        postFirebaseId();
        // A no-argument Handler binds to the current thread's Looper, here the main thread, so the
        // runnable runs on the UI thread 2000 ms after creation. It holds a reference to this
        // activity until it runs.
        new Handler().postDelayed(new DelayedRequestRunnable(27, this), 2000);
    }

    /**
     * The token arrives asynchronously on the success listener. No failure listener is added, so a
     * failed fetch produces no callback here.
     */
    void postFirebaseId(){
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(new ResultListener(3, this));
    }

    private void trackFCMLog() {
        // Skips analytics while a debugger is attached, so debugging sessions are not logged as
        // real use.
        if (!Debug.isDebuggerConnected()) {
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("user_name", fullName);
            // Both values come from the saved user, so trackFCMLog must run after fullName and
            // username are set in onCreate.
            bundle.putString("userid", username);
            fa.logEvent("select_content", bundle);

            // Turns on Firebase's default data collection each time a non-debug session starts.
            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.option_main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.mLogout) {
            SessionHelper sp = SessionHelper.getInstance(getApplicationContext());
            // The session is cleared before finish, so any screen reached afterwards sees no saved
            // user.
            sp.logout();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.admin_nav_host_fragment);
        // At a top-level destination, navigateUp opens the drawer. Elsewhere it pops the back
        // stack, and it falls back to the default behaviour when neither applies.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
