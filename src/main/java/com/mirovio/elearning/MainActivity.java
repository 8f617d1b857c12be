/*
 * Runs the teacher shell around one fragment container and a shared search term. onCreate binds
 * the views, fills the drawer header from Constant.currentUser, and shows the home fragment on a
 * fresh start; later screens replace it through setFragment and stack up for Back. The search row
 * writes strHomeSearch and either refreshes the visible HomeFragmentStudent or opens one, while
 * closeSearch resets the term to PARAM_ALL. onBackPressed works through the drawer, the search
 * row, the back stack and a two-press exit, in that order, and logout calls the server before
 * wiping preferences and restarting at LoginActivity.
 */
package com.mirovio.elearning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Fragment.HomeFragment;
import com.mirovio.elearning.Fragment.ReferralsFragment;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.mirovio.elearning.Utils.Constant.BACKK_DELAY_TIME;
import static com.mirovio.elearning.Utils.Constant.PARAM_ALL;
import static com.mirovio.elearning.Utils.Constant.currentUser;

/**
 * The teacher's main screen: HomeFragment's tiles swap fragments in through setFragment; the
 * drawer opens the social feed, notifications, saved posts, my posts, referrals and logout; the
 * toolbar search sets the term the social feed loads with.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read by HomeFragmentStudent when it loads the feed; PARAM_ALL means no search term.
     */
    public static String strHomeSearch = PARAM_ALL;

    @BindView(R.id.drawer_layout_teacher)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view_teacher)
    NavigationView navView;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.etSearch)
    EditText etSearch;

    //Nav Header Var
    ImageView imgUserImage;
    TextView tvUserName;
    TextView tvUserEmail;

    /**
     * The first Back on the bottom screen sets this, and it is reset after BACKK_DELAY_TIME
     * milliseconds; a second Back while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Only one progress overlay is kept; showDialog dismisses the current one before it shows
     * another.
     */
    private ProgressHUD mProgressHUD = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleText.setText(getString(R.string.app_name));

        navView.setNavigationItemSelectedListener(this);
        // The header views have no @BindView, so they are looked up in header 0 and must be
        // assigned before setNavigationView runs.
        View headerLayout = navView.getHeaderView(0);
        imgUserImage = headerLayout.findViewById(R.id.imgUserImage);
        tvUserName = headerLayout.findViewById(R.id.tvUserName);
        tvUserEmail = headerLayout.findViewById(R.id.tvUserEmail);
        setNavigationView();

        // The search term applies to the social feed, which is opened if another screen shows.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so they are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String term = etSearch.getText().toString().trim();
                // Utils.isEmpty decides what counts as blank; a term it treats as empty falls back
                // to PARAM_ALL, and any other term is stored trimmed.
                strHomeSearch = Utils.isEmpty(term) ? PARAM_ALL : term;
                showFeed();
                return true;
            }
            return false;
        });

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            setFragment(new HomeFragment());
        }
    }

    @OnClick({R.id.actionSideMenu, R.id.actionSearch, R.id.ivClearTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionSideMenu:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.actionSearch:
                // The search icon toggles the row; hiding it goes through closeSearch, so a term
                // that is set is cleared as well.
                if (llSearchRow.getVisibility() == View.VISIBLE) {
                    closeSearch();
                } else {
                    llSearchRow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivClearTxt:
                closeSearch();
                break;
        }
    }

    /**
     * Shows the fragment in the container; every screen but HomeFragment goes on the back stack,
     * so Back returns to the home tiles.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        // HomeFragment itself is never stacked, so once the back stack is empty, Back reaches the
        // two-press exit instead of removing the home screen.
        if (!(fragment instanceof HomeFragment)) {
            transaction.addToBackStack(null);
        }
        // commit() schedules the change, and the new fragment appears after the current
        // main-thread work finishes.
        transaction.commit();
    }

    /**
     * Reloads the feed when it is showing, otherwise opens it; either way it loads strHomeSearch.
     */
    private void showFeed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof HomeFragmentStudent) {
            ((HomeFragmentStudent) current).doRefresh();
        } else {
            setFragment(new HomeFragmentStudent(this));
        }
    }

    private void closeSearch() {
        llSearchRow.setVisibility(View.GONE);
        etSearch.setText("");
        // Only a real term triggers a reload, and closing an empty search leaves the feed as it
        // is; if another screen is showing, the reset term is used the next time the feed opens.
        if (!strHomeSearch.equals(PARAM_ALL)) {
            strHomeSearch = PARAM_ALL;
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
            if (current instanceof HomeFragmentStudent) {
                ((HomeFragmentStudent) current).doRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (llSearchRow.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            //code to exit when app pressed two time to exit from app
            if (doubleBackToExitPressedOnce) {
                // A second press within the delay finishes the activity through the default Back
                // handling.
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(findViewById(android.R.id.content), "Please Click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            // Resets the flag, so two presses further apart than BACKK_DELAY_TIME only show the
            // Snackbar again.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, BACKK_DELAY_TIME);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Popping every entry with POP_BACK_STACK_INCLUSIVE returns to the unstacked
            // HomeFragment; an empty stack leaves it as is.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (id == R.id.nav_feed) {
            showFeed();
        } else if (id == R.id.nav_notification) {
            startActivity(new Intent(MainActivity.this, NotificationListActivityStudent.class));
        } else if (id == R.id.nav_save_post) {
            startActivity(new Intent(MainActivity.this, SavePostsActivityStudent.class));
        } else if (id == R.id.nav_my_post) {
            Intent intent = new Intent(MainActivity.this, PostByProfileActivityStudent.class);
            intent.putExtra("teacher_id", currentUser.id);
            intent.putExtra(Constant.FETCH_POST_TYPE, Constant.FETCH_POST_TYPE_MY_POST);
            startActivity(intent);
        } else if (id == R.id.nav_referrals) {
            setFragment(new ReferralsFragment());
        } else if (id == R.id.nav_logout) {
            showLogoutMsgAlertDialog();
        }

        // The drawer is closed for every item, including those that open another activity or the
        // logout dialog.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @SuppressLint("CheckResult")
    public void showLogoutMsgAlertDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Logout")
                .setContentText("Are you sure, you want to Logout?");
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(sDialog -> {

            // The device token is sent with the teacher id, so the call runs before preferences
            // are cleared.
            Observable<clsCommon> observable = ApiClient.getClient()
                    .create(InterfaceApi.class)
                    .logoutTeacher(currentUser.id, PreferenceManager.getDeviceToken());
            showDialog(true);
            // The network call runs on a new thread and the result comes back on the main thread,
            // where dialogs, preferences and navigation are touched.
            observable.subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        // On a refused logout the user stays signed in: the confirm dialog stays
                        // open and only the server message is shown.
                        if (success.responsesuccess) {

                            sDialog.dismissWithAnimation();

                            //clear data
                            PreferenceManager.clearAllData();

                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // finish() ends this screen, so Back from the login screen does not
                            // return to it.
                            finish();
                        }
                        // The toast appears on success and refusal alike; the empty-string prefix
                        // turns a null message into the text "null" rather than throwing.
                        Toast.makeText(MainActivity.this, "" + success.responsemessage, Toast.LENGTH_SHORT).show();
                        showDialog(false);

                    }, error -> {
                        // A network or parsing error also leaves the user signed in and the
                        // confirm dialog open.
                        showDialog(false);
                        Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show();

                    });
        });
        sweetAlertDialog.setCancelText("Cancel");
        sweetAlertDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
        sweetAlertDialog.show();
    }

    /**
     * Always dismisses any showing overlay first, so showDialog(true) replaces it and
     * showDialog(false) only hides it; a null Boolean would throw on unboxing.
     */
    private void showDialog(Boolean isbl) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (isbl)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    @SuppressLint("SetTextI18n")
    public void setNavigationView() {
        // Loads the profile photo asynchronously; the ic_user placeholder shows until it arrives,
        // and dontAnimate skips the fade.
        Glide.with(this)
                .load(currentUser.profile_photo)
                .placeholder(R.drawable.ic_user)
                .dontAnimate()
                .into(imgUserImage);
        // Shows surname, then name, separated by one space; a null part prints as "null".
        tvUserName.setText(currentUser.surname + " " + currentUser.name);
        tvUserEmail.setText("" + currentUser.email);
    }
}
