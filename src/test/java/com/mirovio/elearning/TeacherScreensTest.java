/*
 * Robolectric tests of the teacher flows: registering through the screens, verifying the OTP and
 * logging in, opening each home tile and drawer entry, logging out, and recreating screens while
 * their requests are still running. All but the first test sign in through signedInTeacher, which
 * calls the API directly and uses a separate mobile number per test. The recreate test points
 * Constant.URL_MAIN at a socket that never replies, recreates the screen, then closes the socket.
 * settle then checks that the late replies neither crashed nor opened a dialog on a destroyed
 * activity. setUp starts a StubServer and stores a device token. tearDown clears RxJava hooks and
 * stops the server.
 */
package com.mirovio.elearning;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Fragment.AboutUsFragment;
import com.mirovio.elearning.Fragment.ChangePasswordFragment;
import com.mirovio.elearning.Fragment.CoinWalletTransactionFragment;
import com.mirovio.elearning.Fragment.HelpUsFragment;
import com.mirovio.elearning.Fragment.HomeFragment;
import com.mirovio.elearning.Fragment.MyPaperFragment;
import com.mirovio.elearning.Fragment.PaperGeneratorFragment;
import com.mirovio.elearning.Fragment.ProfileFragment;
import com.mirovio.elearning.Fragment.ReferralsFragment;
import com.mirovio.elearning.Fragment.SettingFragment;
import com.mirovio.elearning.Fragment.WalletFragment;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.findButton;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The teacher's jobs against the server stand-in: sign-up with OTP and login, the main screen's
 * tiles and drawer entries, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherScreensTest {
    private StubServer server;
    private Application app;
    /**
     * The RxJava error handler in the recreate test fills this list, and settle requires it to be
     * empty.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        server = startServer(0);
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.putDeviceToken("test-device-token");
    }

    @After
    public void tearDown() {
        // Removes the error handler set by the recreate test, so later tests are not affected by
        // it.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void newTeacherRegistersVerifiesOtpAndLogsIn() {
        // The userType extra makes the register screen sign up a teacher.
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("userType", Constant.USER_TEACHER);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Spinner std = register.findViewById(R.id.spinnerStd);
        // The standard list loads from the server, so the form is filled only after it has
        // entries.
        waitFor(() -> std.getAdapter() != null && std.getAdapter().getCount() > 0);
        String mobile = "9111111101";
        // ids and values are parallel arrays of 10 entries, and each value goes into the field at
        // the same index.
        int[] ids = {R.id.etMobile, R.id.etPassword, R.id.etSurname, R.id.etName, R.id.etSchool, R.id.etDob,
                R.id.etEmail, R.id.etCity, R.id.etDistrict, R.id.etState};
        String[] values = {mobile, "secret1", "Shah", "Asha", "City School", "1990-05-01", "asha@example.com", "Surat", "Surat", "Gujarat"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(values[i]);
        }
        click(register.findViewById(R.id.tvRegister));

        Intent otpIntent = nextStarted(OtpVerifyActivity.class);
        assertEquals(Constant.FROM_REGISTRATION, otpIntent.getStringExtra("from"));
        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.lastSms(mobile));
        click(otp.findViewById(R.id.tvVerify));
        // Successful verification leads to the login screen.
        nextStarted(LoginActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The teacher option is chosen before logging in, so the login is made as a teacher.
        click(login.findViewById(R.id.teacher_MRB));
        ((EditText) login.findViewById(R.id.etNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        click(login.findViewById(R.id.tvLogin));
        nextStarted(MainActivity.class);
        // The user who just verified by OTP now has the verified status, and the teacher type is
        // saved.
        assertEquals(Constant.USER_VERIFY, Constant.currentUser.status);
        assertEquals(Constant.USER_TEACHER, PreferenceManager.getUserType());
    }

    @Test
    public void mainActivityTilesAndDrawerEntriesOpenTheirScreens() {
        signedInTeacher("9111111102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer header shows surname, a space, then name.
        assertEquals(Constant.currentUser.surname + " " + Constant.currentUser.name,
                ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
        waitFor(() -> shown(main) instanceof HomeFragment);

        // tiles and screens are parallel arrays of 8, so clicking tiles[i] must show a fragment of
        // class screens[i].
        int[] tiles = {R.id.llPaperGenerator, R.id.llProfile, R.id.llWallet, R.id.llMyPaper, R.id.llSetting,
                R.id.llAboutUs, R.id.llHelpUsToImprove, R.id.llChangePassword};
        Class<?>[] screens = {PaperGeneratorFragment.class, ProfileFragment.class, WalletFragment.class, MyPaperFragment.class,
                SettingFragment.class, AboutUsFragment.class, HelpUsFragment.class, ChangePasswordFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(shown(main).getView().findViewById(tiles[i]));
            // A local copy is needed because the lambda below can only capture an effectively
            // final variable.
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(shown(main)));
            View view = shown(main).getView();
            if (screen == ProfileFragment.class) {
                // The profile screen is checked by the signed-in user's id appearing in tvUserID.
                waitFor(() -> Constant.currentUser.id.equals(((TextView) view.findViewById(R.id.tvUserID)).getText().toString()));
            } else if (screen == WalletFragment.class) {
                // A new teacher's wallet shows a balance of "0" and 2 tabs once loaded.
                waitFor(() -> "0".equals(((TextView) view.findViewById(R.id.coin_balance)).getText().toString())
                        && ((TabLayout) view.findViewById(R.id.tabLayout)).getTabCount() == 2);
            } else if (screen == MyPaperFragment.class) {
                assertEquals(2, ((TabLayout) view.findViewById(R.id.tabLayout)).getTabCount());
            }
            // Pending work is drained before going back, so nothing from this screen runs after
            // HomeFragment returns.
            idle();
            main.onBackPressed();
            // Each pass starts from HomeFragment, because the next tile is looked up in the home
            // view.
            waitFor(() -> shown(main) instanceof HomeFragment);
        }

        NavigationView nav = main.findViewById(R.id.nav_view_teacher);
        // Feed and referrals replace the fragment in the container, while notifications, saved
        // posts and my posts start their own activities.
        nav.getMenu().performIdentifierAction(R.id.nav_feed, 0);
        waitFor(() -> shown(main) instanceof HomeFragmentStudent);
        nav.getMenu().performIdentifierAction(R.id.nav_referrals, 0);
        waitFor(() -> shown(main) instanceof ReferralsFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_notification, 0);
        nextStarted(NotificationListActivityStudent.class);
        nav.getMenu().performIdentifierAction(R.id.nav_save_post, 0);
        nextStarted(SavePostsActivityStudent.class);
        nav.getMenu().performIdentifierAction(R.id.nav_my_post, 0);
        Intent myPosts = nextStarted(PostByProfileActivityStudent.class);
        // My posts opens the profile post list with the my-post fetch type.
        assertEquals(Constant.FETCH_POST_TYPE_MY_POST, myPosts.getStringExtra(Constant.FETCH_POST_TYPE));
    }

    @Test
    public void logoutReturnsToLogin() {
        signedInTeacher("9111111103");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view_teacher)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(findButton(dialog.getWindow().getDecorView(), "OK"));
        nextStarted(LoginActivity.class);
        // After logout the current user's id is empty.
        assertTrue(Constant.currentUser.id.isEmpty());
    }

    @Test
    public void screensRecreatedWhileTheirRequestsRunComeBackWhole() throws Exception {
        signedInTeacher("9111111104");
        // Errors RxJava cannot deliver to a subscriber are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        String url = Constant.URL_MAIN;
        Constant.coinTransactionEntityArrayList = null; // as a wallet reply without that list leaves it
        ActivityController<MainActivity> main = open(R.id.llWallet);
        // The wallet screen is ready once both of its child tab fragments exist.
        waitFor(() -> shown(main.get()).getChildFragmentManager().getFragments().size() == 2);
        // From here on, requests go to the silent socket, so the recreated wallet's requests hang.
        ServerSocket silent = silentServer();
        main.recreate();
        Fragment coin = shown(main.get()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CoinWalletTransactionFragment).findFirst().get();
        waitFor(() -> coin.getView() != null);
        // The swipe listener is read from SwipeRefreshLayout's private field so that a refresh
        // runs as a pull would start it. This refresh request also hangs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(coin.getView().findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The real address is restored before the next recreate, so the screen built after it
        // loads normally.
        Constant.URL_MAIN = url;
        main.recreate();
        // Closing the silent socket ends the hanging requests, and their failures now reach
        // screens that have been destroyed.
        silent.close();
        settle();
        // The rebuilt wallet must come back with both tabs.
        waitFor(() -> shown(main.get()).getChildFragmentManager().getFragments().size() == 2);

        // tiles[i] is the tile to open, where 0 means the home screen. The school tile is clicked
        // inside the profile screen, and the last pass uses the referrals drawer entry.
        int[] tiles = {R.id.llHelpUsToImprove, R.id.llChangePassword, R.id.llSchool, 0};
        // The first two passes fill two fields and press a send button: feedback, then password
        // change.
        int[][] fields = {{R.id.etSubject, R.id.etMessage, R.id.tvFeedback}, {R.id.etOldPass, R.id.etNewPass, R.id.tvChangePass}};
        for (int i = 0; i < tiles.length; i++) {
            ActivityController<MainActivity> screen = open(i == 2 ? R.id.llProfile : tiles[i]);
            View view = shown(screen.get()).getView();
            // A new silent socket is opened after the screen has loaded, so only the action below
            // hangs.
            silent = silentServer();
            if (i < fields.length) {
                ((EditText) view.findViewById(fields[i][0])).setText("secret1");
                ((EditText) view.findViewById(fields[i][1])).setText("secret2");
                // performClick sends the request, which then hangs on the silent socket.
                view.findViewById(fields[i][2]).performClick();
            } else if (i == 2) {
                click(view.findViewById(tiles[i]));
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("Night School");
                // Saving the school name sends the update, which hangs on the silent socket.
                ShadowDialog.getLatestDialog().findViewById(R.id.tvEditOK).performClick();
            } else {
                ((NavigationView) screen.get().findViewById(R.id.nav_view_teacher)).getMenu().performIdentifierAction(R.id.nav_referrals, 0);
                // Pending transactions run so ReferralsFragment is shown and its request starts
                // before the recreate.
                screen.get().getSupportFragmentManager().executePendingTransactions();
            }
            Constant.URL_MAIN = url;
            // As above, the address is restored, the screen is recreated, and closing the socket
            // releases the old screen's replies.
            screen.recreate();
            silent.close();
            settle();
        }
    }

    /** A main screen showing the screen of the tile (0: the home screen). */
    private static ActivityController<MainActivity> open(int tile) {
        // The main screen is set up and home is shown before any tile is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(main.get()) instanceof HomeFragment);
        if (tile != 0) {
            shown(main.get()).getView().findViewById(tile).performClick();
            // Pending fragment transactions and looper tasks are run, so the tile's fragment is in
            // the container when this returns.
            main.get().getSupportFragmentManager().executePendingTransactions();
            idle();
        }
        return main;
    }

    /** Points the app at a server that takes requests and never answers them until it is closed. */
    private static ServerSocket silentServer() throws Exception {
        // Port 0 picks a free port on loopback. accept is never called, so connections wait
        // unanswered until the socket is closed.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Every request the app makes from now on goes to this socket.
        Constant.URL_MAIN = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        return silent;
    }

    /** Lets the replies of a left screen arrive: none may crash or open a dialog on that screen. */
    private void settle() throws InterruptedException {
        // The fixed sleep gives network threads time to finish before idle runs their callbacks on
        // the main looper.
        Thread.sleep(500);
        // Counting dialogs first means only dialogs opened by these replies are checked.
        int before = ShadowDialog.getShownDialogs().size();
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(before, shown.size())) {
            Object context = dialog.getContext();
            // Dialog contexts may be wrapped, so the chain of base contexts is followed until an
            // Activity is found. The cast fails if none is found.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A dialog attached to a destroyed activity fails the test.
            assertFalse(((Activity) context).isDestroyed());
        }
        // Any error collected by the RxJava handler fails the test and is shown in the assertion
        // message.
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Registers, verifies and logs in a teacher through the app's API interface. */
    private void signedInTeacher(String mobile) {
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        // Each call blocks the test thread. Registering sends an OTP, and lastSms then returns the
        // code that otp_check submits.
        api.register(mobile, "secret1", "Patel", "Ravi", "City School", "1985-01-01", "english", "1",
                "ravi@example.com", "Surat", "Surat", "Gujarat").blockingFirst();
        api.otp_check(mobile, server.lastSms(mobile)).blockingFirst();
        clsUser user = api.login_check(mobile, "secret1", PreferenceManager.getDeviceToken()).blockingFirst();
        // The first login result is the signed-in user, stored as a teacher.
        signIn(user.responseresult.get(0).userInfo, Constant.USER_TEACHER);
    }

    /**
     * Returns the fragment currently in the main container. Tests use it to tell which screen is
     * showing.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
