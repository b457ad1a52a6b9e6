/*
 * Builds the drawer and its header, then starts the helpers that receive this activity:
 * UserMainRunnable kinds 2, 0 and 1, and UserMainCompleteListener kind 0. onCreate sets the fields
 * each helper relies on before that helper runs. The dialog is shown before the subscription check
 * starts, and remoteConfig is assigned just before the version check. Logout clears the session
 * and finishes the screen.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.AppUtils;
import app.SessionHelper;
import app.ui.feedback.ClickDispatcher;

import de.hdodenhof.circleimageview.CircleImageView;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

/**
 * The user's main screen: a navigation drawer over the five user destinations, with a header
 * showing the saved user's name, mobile and picture. On opening it checks the subscription, sends
 * the push token and asks remote config whether a newer version exists.
 */
public class UserMainActivity extends AppCompatActivity {

    public static int defaultRequestCode = 0;

    // POST keys for InsertTokenFCM: the token and the user it belongs to.
    public final String tokenKey = "fcm_token";
    public final String mobileKey = "user_id";
    /**
     * userId and mobile both get the username in onCreate; token stays unset until the token task
     * completes.
     */
    public String userId, token, mobile;
    public FirebaseRemoteConfig remoteConfig;
    public ProgressDialog progressDialog;
    public TextView versionText;
    public MaterialButton updateButton, laterButton;
    public AppBarConfiguration appBarConfiguration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);
        Toolbar toolbar = findViewById(R.id.iUserToolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.user_drawer_layout);
        NavigationView navigationView = findViewById(R.id.user_nav_view);
        // These five ids are the top-level destinations, so the toolbar shows the drawer icon on
        // them instead of an up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_user_home, R.id.nav_user_products,
                R.id.nav_user_feedback, R.id.nav_user_about_me, R.id.nav_user_setting).setOpenableLayout(drawerLayout).build();
        NavController navController = Navigation.findNavController(this, R.id.user_nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Drawer item ids must match destination ids in the nav graph for the drawer to navigate.
        NavigationUI.setupWithNavController(navigationView, navController);

        AppUtils.requestPermissions(this);

        UserLoginData_M user = SessionHelper.getInstance(getApplicationContext()).loadSavedUser();
        userId = user.getUsername();
        // The token is sent for the username, as the company screen sends it.
        mobile = user.getUsername();

        View headerView = navigationView.inflateHeaderView(R.layout.user_nav_header_main);
        ((TextView) headerView.findViewById(R.id.eUserName)).setText(user.getFull_name());
        ((TextView) headerView.findViewById(R.id.eUserMobile)).setText(user.getMobile_number());
        // The picture field is a path appended to the service's base address.
        Glide.with(this).asBitmap().load("https://service.example/api/v1/" + user.getPicture())
                .into((CircleImageView) headerView.findViewById(R.id.eUserPic));

        // The tutorial video of the app.
        findViewById(R.id.iHelpVideo).setOnClickListener(new ClickDispatcher(this, 4, getString(R.string.help_video_id)));

        // The subscription check hides the dialog when it answers; an expired one closes the screen.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // run() is called directly, so the check starts now on the main thread rather than being
        // posted.
        new UserMainRunnable(this, 2).run();

        // The Task delivers the result on the main thread to UserMainCompleteListener kind 0.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new UserMainCompleteListener(this, 0));
        // The token is posted 2 s after creation, once the task above has stored it.
        new Handler().postDelayed(new UserMainRunnable(this, 0), 2000);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // This kind runs at once, which is why remoteConfig is assigned on the line before.
        new UserMainRunnable(this, 1).run();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_main_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Logout clears the session through SessionHelper, which opens the login screen, and
        // closes this one.
        if (item.getItemId() == R.id.mLogout) {
            SessionHelper.getInstance(getApplicationContext()).logout();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.user_nav_host_fragment);
        // navigateUp opens the drawer on a top-level destination and goes back otherwise; super
        // handles anything neither covers.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
