/*
 * Runs the student's main screen. It has a side drawer, a top bar with title, search, filter and
 * notification controls, and a bottom navigation bar that switches among five tab fragments
 * sharing one container. onCreate adds all five tabs once, with only home visible. After that,
 * each tab switch hides the fragment held in activeFragment, shows the chosen one, and pauses
 * video in the other tabs through the DoRefresh helpers. Search text goes into public static
 * fields, and the matching tab is then refreshed. onResume updates the notification badge from the
 * server, and drawer items open other screens or run a server logout that ends at LoginActivity.
 */
package com.mirovio.elearning.Student.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.LoginActivity;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Model.clsNotificationCount;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.fragment.AskAndAnsFragmentStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Student.fragment.LearningPointFragmentStudent;
import com.mirovio.elearning.Student.fragment.LibraryFragmentStudent;
import com.mirovio.elearning.Student.fragment.ProfileFragmentStudent;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.mirovio.elearning.Utils.Constant.BACKK_DELAY_TIME;
import static com.mirovio.elearning.Utils.Constant.PARAM_ALL;
import static com.mirovio.elearning.Utils.Constant.currentUser;

/**
 * Implements the drawer listener so that onCreate can pass this activity to
 * setNavigationItemSelectedListener, which routes every drawer menu tap to
 * onNavigationItemSelected.
 */
public class MainStudentActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate and used there only once, to log the current user's id and name as a
     * SELECT_CONTENT event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Search term for the home tab, where PARAM_ALL means no search. The etSearch listeners set
     * it, and actionSearch or closeSearch reset it. Being public and static, it outlives this
     * activity instance and is visible outside the class.
     */
    public static String strHomeSearch = PARAM_ALL;
    /**
     * Same as strHomeSearch, but for the ask-and-answer tab. It is only written while that tab is
     * the active fragment.
     */
    public static String strAskAndAnsSearch = PARAM_ALL;


    //Boolean Filter Type
    public static boolean ApplyBookFilter = false;
    public static boolean ApplyLearningPointFilter = false;
    public static boolean ApplyAskAndAnsFilter = false;


    public static boolean ApplayCommentHomePost = false;
    public static int ApplayCommentHomePostCommentPosition = 0;
    public static int ApplayCommentHomePostCommentCount = 0;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view_student)
    NavigationView navViewStudent;
    @BindView(R.id.drawer_layout_student)
    DrawerLayout drawerLayoutStudent;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.notification_badge)
    TextView notificationBadge;
    @BindView(R.id.notificationFrameLayout)
    FrameLayout notificationFrameLayout;
    @BindView(R.id.bottomAppBar)
    BottomAppBar bottomAppBar;
    @BindView(R.id.bottomNav)
    BottomNavigationView bottomNav;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.actionNotification)
    ImageView actionNotification;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;

    //Nav Header Var
    CircleImageView imgUserImage;
    /**
     * Together with imgUserImage above, these are looked up in onCreate through
     * navViewStudent.getHeaderView(0) rather than bound by ButterKnife. setNavigationView then
     * fills them from currentUser.
     */
    TextView tvUserName;
    TextView tvUserEmail;


    //Variables for exit when BACK pressed two time
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Read in onResume: when it is true, the drawer header is reloaded from currentUser. This
     * class only reads the flag and never resets it.
     */
    public static boolean changeProfile = false;

    public static boolean ApplyChangeInSavedPost = false;
    public static boolean ApplyChangeInPostByProfileActivityStudent = false;



    //Fragment Variables
    FragmentManager fm = getSupportFragmentManager();
    /**
     * Every tab fragment is built eagerly when the activity is constructed, and home is given this
     * activity. On recreation, onCreate replaces all five references with the instances the
     * fragment manager restored, found by tag.
     */
    private Fragment homeFragmentStudent = new HomeFragmentStudent(this);
    private Fragment libraryFragmentStudent = new LibraryFragmentStudent();
    private Fragment learningPointFragmentStudent = new LearningPointFragmentStudent();
    private Fragment profileFragmentStudent = new ProfileFragmentStudent();
    private Fragment askAndAnsFragmentStudent = new AskAndAnsFragmentStudent();
    /**
     * Must start as the home fragment, because home is the one fragment left visible in onCreate
     * (a recreated activity takes the restored tab left showing); every tab switch hides this
     * reference and then replaces it.
     */
    private Fragment activeFragment = homeFragmentStudent;


    //Loader
    private ProgressHUD mProgressHUD = null;


    /*
     ******************************Activity Life Cycle*********************************************
     */


    @Override
    protected int getLayoutResourceId() {
        // ButterKnife.bind runs right after super.onCreate and needs the views from this layout to
        // exist by then.
        return R.layout.activity_main_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before ButterKnife.bind, otherwise the bound views would not yet
        // exist to be found.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // currentUser must already be set when this screen opens, since its id and name are read
        // here with no check.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, currentUser.id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, currentUser.name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Drawer menu taps are handled by onNavigationItemSelected below.
        navViewStudent.setNavigationItemSelectedListener(this);

        //Find the nav header views
        View headerLayout = navViewStudent.getHeaderView(0);
        imgUserImage = headerLayout.findViewById(R.id.imgUserImage);
        tvUserName = headerLayout.findViewById(R.id.tvUserName);
        tvUserEmail = headerLayout.findViewById(R.id.tvUserEmail);
        // Tapping the header photo opens the profile screen and, if the drawer is open, also
        // closes it, so the drawer is already shut on return.
        imgUserImage.setOnClickListener(view -> {
            openProfile();
            if (drawerLayoutStudent.isDrawerOpen(GravityCompat.START)) {
                drawerLayoutStudent.closeDrawer(GravityCompat.START);
            }
        });

        // Fills the header photo, name and email from currentUser, using the header views found
        // just above.
        setNavigationView();

        setCustomTitle(getString(R.string.title_student_home));
        actionSideMenu.setVisibility(View.VISIBLE);
        actionSearch.setVisibility(View.VISIBLE);
        notificationFrameLayout.setVisibility(View.VISIBLE);
        // Shows the count cached in preferences so the badge has a value straight away; onResume's
        // server call then replaces it.
        if (PreferenceManager.getNotificationCount() > 0) {
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText(String.valueOf(PreferenceManager.getNotificationCount()));
        } else {
            notificationBadge.setVisibility(View.GONE);
        }

        //all fragments are added once; tabs only hide and show them
        if (savedInstanceState == null) {
            // Each tab gets its own transaction and tag, and every tab but home is hidden at once.
            // Home is added last and not hidden, so it is the only visible tab, matching
            // activeFragment's initial value. The tags are also what the search, filter and
            // refresh code use to tell tabs apart.
            fm.beginTransaction().add(R.id.container, askAndAnsFragmentStudent, Constant.S_ASK_AND_ANS_FRAGMENT_TAG).hide(askAndAnsFragmentStudent).commit();
            fm.beginTransaction().add(R.id.container, profileFragmentStudent, Constant.S_PROFILE_FRAGMENT_TAG).hide(profileFragmentStudent).commit();
            fm.beginTransaction().add(R.id.container, learningPointFragmentStudent, Constant.S_LEARNING_POINT_FRAGMENT_TAG).hide(learningPointFragmentStudent).commit();
            fm.beginTransaction().add(R.id.container, libraryFragmentStudent, Constant.S_LIBRARY_FRAGMENT_TAG).hide(libraryFragmentStudent).commit();
            fm.beginTransaction().add(R.id.container, homeFragmentStudent, Constant.S_HOME_FRAGMENT_TAG).commit();
        } else {
            // Recreated: the fragment manager has restored the tabs, so they are taken by tag, and
            // the one left showing is the active one.
            askAndAnsFragmentStudent = fm.findFragmentByTag(Constant.S_ASK_AND_ANS_FRAGMENT_TAG);
            profileFragmentStudent = fm.findFragmentByTag(Constant.S_PROFILE_FRAGMENT_TAG);
            learningPointFragmentStudent = fm.findFragmentByTag(Constant.S_LEARNING_POINT_FRAGMENT_TAG);
            libraryFragmentStudent = fm.findFragmentByTag(Constant.S_LIBRARY_FRAGMENT_TAG);
            homeFragmentStudent = fm.findFragmentByTag(Constant.S_HOME_FRAGMENT_TAG);
            // If several restored tabs were visible, the last one in this array order wins, and
            // home comes last. Example: restored with only library showing, activeFragment becomes
            // library.
            for (Fragment tab : new Fragment[]{askAndAnsFragmentStudent, profileFragmentStudent, learningPointFragmentStudent, libraryFragmentStudent, homeFragmentStudent}) {
                if (!tab.isHidden()) activeFragment = tab;
            }
        }

        // Every case sets the title and the toolbar icons, collapses the search row, hides the old
        // active fragment, shows the new one, and then calls DoRefresh(false) on other tabs to
        // pause their video. Filter shows on library, learning point and ask-and-answer; search
        // shows on home and ask-and-answer. The etSearch text and the static search terms are left
        // as they were.
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    setCustomTitle(getString(R.string.title_student_home));
                    actionFilter.setVisibility(View.GONE);
                    actionSearch.setVisibility(View.VISIBLE);
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);

                    // The hide must use activeFragment before it is reassigned. Reselecting the
                    // current tab hides and shows the same fragment in one transaction, so it
                    // stays visible.
                    fm.beginTransaction().hide(activeFragment).show(homeFragmentStudent).commit();
                    activeFragment = homeFragmentStudent;

                    // Home pauses only learning point and library, since ask-and-answer has no
                    // video helper here.
                    learningPointFragmentStudentDoRefresh(false);
                    libraryFragmentStudentDoRefresh(false);
                    return true;

                case R.id.library:
                    setCustomTitle(getString(R.string.title_student_library));
                    actionFilter.setVisibility(View.VISIBLE);
                    actionSearch.setVisibility(View.GONE);
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);

                    fm.beginTransaction().hide(activeFragment).show(libraryFragmentStudent).commit();
                    activeFragment = libraryFragmentStudent;

                    homeFragmentStudentDoRefresh(false);
                    learningPointFragmentStudentDoRefresh(false);

                    return true;

                case R.id.learningPoint:
                    setCustomTitle(getString(R.string.title_student_learningPoint));
                    actionFilter.setVisibility(View.VISIBLE);
                    actionSearch.setVisibility(View.GONE);
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);

                    fm.beginTransaction().hide(activeFragment).show(learningPointFragmentStudent).commit();
                    activeFragment = learningPointFragmentStudent;

                    homeFragmentStudentDoRefresh(false);
                    libraryFragmentStudentDoRefresh(false);
                    return true;

                case R.id.askAndAns:
                    setCustomTitle(getString(R.string.title_student_askAndAns));
                    actionFilter.setVisibility(View.VISIBLE);
                    actionSearch.setVisibility(View.VISIBLE);
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);

                    fm.beginTransaction().hide(activeFragment).show(askAndAnsFragmentStudent).commit();
                    activeFragment = askAndAnsFragmentStudent;

                    homeFragmentStudentDoRefresh(false);
                    learningPointFragmentStudentDoRefresh(false);
                    libraryFragmentStudentDoRefresh(false);
                    return true;

                case R.id.profile:
                    setCustomTitle(getString(R.string.title_student_profile));
                    actionFilter.setVisibility(View.GONE);
                    actionSearch.setVisibility(View.GONE);
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);

                    fm.beginTransaction().hide(activeFragment).show(profileFragmentStudent).commit();
                    activeFragment = profileFragmentStudent;

                    // Profile pauses the three tabs that have a video helper: home, learning point
                    // and library.
                    homeFragmentStudentDoRefresh(false);
                    learningPointFragmentStudentDoRefresh(false);
                    libraryFragmentStudentDoRefresh(false);
                    return true;
            }
            // Returning false for an unknown item tells BottomNavigationView not to mark it as
            // selected.
            return false;
        });

        // The keyboard's search action commits the trimmed text for home or ask-and-answer. On
        // other tabs it still returns true, so the action is consumed with no effect.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // getTag is checked for null before equals, because activeFragment decides which
                // tab's term and refresh apply.
                if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_HOME_FRAGMENT_TAG)) {

                    strHomeSearch = etSearch.getText().toString().trim();
                    homeFragmentStudentDoRefresh(true);

                } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {

                    strAskAndAnsSearch = etSearch.getText().toString().trim();
                    askAndAnsFragmentStudentDoRefresh();

                }
                return true;
            }
            return false;
        });

        // Refreshes on every keystroke without trimming, unlike the editor action above. Example:
        // typing "ma" sets the term to "m", refreshes, then to "ma" and refreshes again. Emptying
        // the field resets the term to PARAM_ALL and refreshes.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text shows the clear icon, whose click runs closeSearch.
                if (s.length() > 0) {
                    ivClearTxt.setVisibility(View.VISIBLE);

                    if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_HOME_FRAGMENT_TAG)) {

                        strHomeSearch = String.valueOf(s);
                        homeFragmentStudentDoRefresh(true);

                    } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {

                        strAskAndAnsSearch = String.valueOf(s);
                        askAndAnsFragmentStudentDoRefresh();

                    }

                } else {
                    ivClearTxt.setVisibility(View.GONE);
                    if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_HOME_FRAGMENT_TAG)) {

                        strHomeSearch = PARAM_ALL;
                        homeFragmentStudentDoRefresh(true);

                    } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {

                        strAskAndAnsSearch = PARAM_ALL;
                        askAndAnsFragmentStudentDoRefresh();

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opened from a notification: select the tab matching its type
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Any intent with extras is treated as coming from a notification. A book type selects
            // library and any other type selects learning point. This must follow
            // setOnNavigationItemSelectedListener, because setSelectedItemId calls that listener
            // to do the actual tab switch.
            String strType = getIntent().getStringExtra(Constant.S_NotificationType);
            if (strType.equals(Constant.S_TYPE_BOOK)) {
                bottomNav.setSelectedItemId(R.id.library);
            } else {
                bottomNav.setSelectedItemId(R.id.learningPoint);
            }

        }

    }

    /**
     * Fetches the unread count on a new thread and handles it on the main thread. A successful
     * reply stores the count in preferences, so onCreate's badge shows it next time. A reply with
     * ResponseSuccess false leaves the badge unchanged, and a failed call shows a toast.
     */
    @SuppressLint("CheckResult")
    private void getNotificationCountCall() {
        Observable<clsNotificationCount> observable = ApiClient.getClient()
                .create(InterfaceApiStudent.class)
                .notificationCountStudent(currentUser.id);

        // The returned Disposable is not kept; the CheckResult suppression above allows that.
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success.ResponseSuccess) {
                        PreferenceManager.setNotificationCount(success.ResponseResult.notification_count);
                        if (success.ResponseResult.notification_count > 0) {
                            notificationBadge.setVisibility(View.VISIBLE);
                            notificationBadge.setText("" + success.ResponseResult.notification_count);
                        } else {
                            notificationBadge.setVisibility(View.GONE);
                        }
                    }
                }, error -> Toast.makeText(MainStudentActivity.this, "" + Utils.fetchErrorMessage(error, MainStudentActivity.this), Toast.LENGTH_LONG).show());
    }

    private void setCustomTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Runs on every return to this screen: it redraws the header when changeProfile is set and
     * always asks the server for a fresh notification count.
     */
    @Override
    protected void onResume() {
        if (changeProfile) {
            setNavigationView();
        }
        getNotificationCountCall();
        super.onResume();
    }

    /**
     * Back presses are handled in order: first close the open drawer, then close an open search
     * row, and only then use the two-press exit.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayoutStudent.isDrawerOpen(GravityCompat.START)) {
            drawerLayoutStudent.closeDrawer(GravityCompat.START);
        } else if (llSearchRow.getVisibility() == View.VISIBLE) {
            closeSearch();

        } else {
            //code to exit when app pressed two time to exit from app
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            // First press: the flag is set, a snackbar asks for a second press, and a delayed task
            // clears the flag. Example: a second press within BACKK_DELAY_TIME reaches
            // super.onBackPressed; a press after the delay starts over.
            this.doubleBackToExitPressedOnce = true;

            Snackbar.make(findViewById(android.R.id.content), "Please Click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            // new Handler() binds to the looper of the current thread, here the main thread, so
            // the flag is reset on the UI thread.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, BACKK_DELAY_TIME);
        }
    }


    /**
     * One handler serves five toolbar controls, told apart by view id.
     */
    @OnClick({R.id.actionFilter, R.id.actionSideMenu, R.id.actionSearch, R.id.actionNotification, R.id.ivClearTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionFilter:
                // The filter screen learns which tab it serves from the S_FilterType extra. On
                // home or profile no extra is put, and the filter icon is hidden on those tabs.
                Intent intent = new Intent(MainStudentActivity.this, FilterActivityStudent.class);
                if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_LIBRARY_FRAGMENT_TAG)) {
                    intent.putExtra(Constant.S_FilterType, Constant.S_ActionLibraryFilter);
                } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {
                    intent.putExtra(Constant.S_FilterType, Constant.S_ActionAskAndAnsFilter);
                } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_LEARNING_POINT_FRAGMENT_TAG)) {
                    intent.putExtra(Constant.S_FilterType, Constant.S_ActionLearningPointFilter);
                }
                startActivity(intent);

                break;
            case R.id.actionSideMenu:
                if (drawerLayoutStudent.isDrawerOpen(GravityCompat.START)) {
                    drawerLayoutStudent.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayoutStudent.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.actionSearch:

                // Toggles between the search button and the search row. In both directions the
                // text is cleared and the active tab's term is reset to PARAM_ALL.
                if (llSearchButton.getVisibility() == View.VISIBLE) {
                    llSearchButton.setVisibility(View.GONE);
                    llSearchRow.setVisibility(View.VISIBLE);
                } else {
                    llSearchButton.setVisibility(View.VISIBLE);
                    llSearchRow.setVisibility(View.GONE);
                }

                // setText("") also fires the TextWatcher, which treats it as an empty edit: it
                // resets the active tab's term and refreshes.
                etSearch.setText("");

                if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_HOME_FRAGMENT_TAG)) {
                    strHomeSearch = PARAM_ALL;
                    homeFragmentStudentDoRefresh(true);

                } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {
                    strAskAndAnsSearch = PARAM_ALL;
                    askAndAnsFragmentStudentDoRefresh();
                }
                break;

            case R.id.actionNotification:
                startActivity(new Intent(MainStudentActivity.this, NotificationListActivityStudent.class));
                break;

            case R.id.ivClearTxt:
                closeSearch();

                break;
        }
    }


    /**
     * Finds the fragment by tag, so it reaches the instance the fragment manager actually holds.
     * The result is null until onCreate's asynchronous add transactions have run, and then nothing
     * is done. true calls doRefresh, and false calls setVideoPlayer(false) to pause playback.
     */
    private void homeFragmentStudentDoRefresh(Boolean isRefresh) {
        HomeFragmentStudent homeFragmentStudent = (HomeFragmentStudent) getSupportFragmentManager().findFragmentByTag(Constant.S_HOME_FRAGMENT_TAG);
        if (isRefresh && homeFragmentStudent != null) {
            homeFragmentStudent.doRefresh();
        } else if (homeFragmentStudent != null) {
            homeFragmentStudent.setVideoPlayer(false);
        }
    }

    /**
     * Same pattern as the home helper, for the learning point tab.
     */
    private void learningPointFragmentStudentDoRefresh(Boolean isRefresh) {
        LearningPointFragmentStudent learningPointFragmentStudent = (LearningPointFragmentStudent) getSupportFragmentManager().findFragmentByTag(Constant.S_LEARNING_POINT_FRAGMENT_TAG);
        if (isRefresh && learningPointFragmentStudent != null) {
            learningPointFragmentStudent.doRefresh();
        } else if (learningPointFragmentStudent != null) {
            learningPointFragmentStudent.setVideoPlayer(false);
        }
    }

    /**
     * Same pattern as the home helper, for the library tab.
     */
    private void libraryFragmentStudentDoRefresh(Boolean isRefresh) {
        LibraryFragmentStudent libraryFragmentStudent = (LibraryFragmentStudent) getSupportFragmentManager().findFragmentByTag(Constant.S_LIBRARY_FRAGMENT_TAG);
        if (isRefresh && libraryFragmentStudent != null) {
            libraryFragmentStudent.doRefresh();
        } else if (libraryFragmentStudent != null) {
            libraryFragmentStudent.setVideoPlayer(false);
        }
    }

    /**
     * Unlike the other helpers, this one takes no flag and always calls doRefresh.
     */
    private void askAndAnsFragmentStudentDoRefresh() {
        AskAndAnsFragmentStudent askAndAnsFragmentStudent = (AskAndAnsFragmentStudent) getSupportFragmentManager().findFragmentByTag(Constant.S_ASK_AND_ANS_FRAGMENT_TAG);
        askAndAnsFragmentStudent.doRefresh();
    }

    /**
     * Collapses the search row, clears the text, and resets the active tab's term to PARAM_ALL
     * before refreshing it. Any exception thrown inside is printed and swallowed, so onBackPressed
     * and the clear icon return normally.
     */
    private void closeSearch() {
        try {
            llSearchButton.setVisibility(View.VISIBLE);
            llSearchRow.setVisibility(View.GONE);

            etSearch.setText("");

            if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_HOME_FRAGMENT_TAG)) {
                strHomeSearch = PARAM_ALL;
                homeFragmentStudentDoRefresh(true);

            } else if (activeFragment.getTag() != null && activeFragment.getTag().equals(Constant.S_ASK_AND_ANS_FRAGMENT_TAG)) {
                strAskAndAnsSearch = PARAM_ALL;
                askAndAnsFragmentStudentDoRefresh();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every drawer item either opens a screen, shows the logout dialog, or calls Utils.rateUs. The
     * drawer is closed after any item, and true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_logout) {

            showLogoutMsgAlertDialog();

        } else if (id == R.id.nav_save_post) {

            startActivity(new Intent(MainStudentActivity.this, SavePostsActivityStudent.class));

        } else if (id == R.id.nav_my_book) {

            startActivity(new Intent(MainStudentActivity.this, MyBooksActivityStudent.class));

        } else if (id == R.id.nav_profile) {

            // Shares openProfile with the header photo tap, so both lead to the same screen.
            openProfile();

        } else if (id == R.id.nav_wallet) {

            startActivity(new Intent(MainStudentActivity.this, WalletActivityStudent.class));

        } else if (id == R.id.nav_about_us) {

            startActivity(new Intent(MainStudentActivity.this, AboutUsActivityStudent.class));

        } else if (id == R.id.nav_referrals) {

            startActivity(new Intent(MainStudentActivity.this, ReferralActivityStudent.class));

        } else if (id == R.id.nav_help) {


            startActivity(new Intent(MainStudentActivity.this, HelpUsActivityStudent.class));

        } else if (id == R.id.nav_change_pass) {

            startActivity(new Intent(MainStudentActivity.this, ChangePasswordActivityStudent.class));

        } else if (id == R.id.nav_rate_us) {

            Utils.rateUs(this);

        }

        drawerLayoutStudent.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Confirming the dialog sends the user id and the device token to the logout endpoint with the
     * loader showing. A reply with responsesuccess true closes the dialog, clears all stored
     * preferences and opens LoginActivity. Any reply shows its message and hides the loader, and a
     * failed call hides the loader and shows the error.
     */
    @SuppressLint("CheckResult")
    private void showLogoutMsgAlertDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Logout")
                .setContentText("Are you sure, you want to Logout?");
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(sDialog -> {

            Observable<clsCommon> observable = ApiClient.getClient()
                    .create(InterfaceApiStudent.class)
                    .logoutStudent(currentUser.id, PreferenceManager.getDeviceToken());
            showDialog(true);
            observable.subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        if (success.responsesuccess) {

                            // When responsesuccess is false, this is skipped and the dialog stays
                            // open for another try.
                            sDialog.dismissWithAnimation();

                            //clear data
                            PreferenceManager.clearAllData();

                            Intent intent = new Intent(this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TOP starts LoginActivity at the top of a task,
                            // and finish() then removes this screen so back does not return to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                        Toast.makeText(MainStudentActivity.this, "" + success.responsemessage, Toast.LENGTH_SHORT).show();
                        showDialog(false);

                    }, error -> {
                        showDialog(false);
                        Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show();

                    });
        });
        sweetAlertDialog.setCancelText("Cancel");
        // Cancel only dismisses the dialog; no server call is made.
        sweetAlertDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
        sweetAlertDialog.show();
    }

    /**
     * Any loader already showing is dismissed first, so at most one is on screen. Example:
     * showDialog(true) twice leaves only the second loader, and showDialog(false) just dismisses.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (show)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    /**
     * Used by both the header photo tap and the drawer's profile item.
     */
    private void openProfile() {
        startActivity(new Intent(MainStudentActivity.this, ProfileActivityStudent.class));
    }

    /**
     * Public so it can be called from outside as well as from onCreate and onResume. Glide shows
     * the ic_user placeholder until profile_photo loads, and dontAnimate swaps the image in
     * without a transition.
     */
    @SuppressLint("SetTextI18n")
    public void setNavigationView() {
        Glide.with(this)
                .load(currentUser.profile_photo)
                .placeholder(R.drawable.ic_user)
                .dontAnimate()
                .into(imgUserImage);
        // The empty-string concatenation makes setText receive a String.
        tvUserName.setText("" + currentUser.name);
        tvUserEmail.setText("" + currentUser.email);
    }

}
