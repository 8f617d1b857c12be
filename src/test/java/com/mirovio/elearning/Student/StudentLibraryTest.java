/*
 * Drives the student side of the app end to end under Robolectric, with a StubServer started in
 * setUp: the bottom tabs with their filters and search, the retry row after a failed next page,
 * the filter adapter's row recycling, every drawer entry up to a new-password login, buying a book
 * with coins, and asking, answering and closing a doubt. Each test logs a seeded student in
 * through the app's own login API, builds MainStudentActivity, and then follows every screen the
 * app starts by building it from the started intent with open(). List checks go through rows() and
 * shown(), which lay a list out tall enough to attach all its rows. showsExactly and rowWithText
 * poll with waitFor because replies arrive asynchronously. tearDown resets the static filter and
 * search fields that the screens share and stops the server.
 */
package com.mirovio.elearning.Student;

import static com.mirovio.elearning.AppTestSupport.clearFileProviderRoots;
import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.findButton;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.row;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mirovio.elearning.LoginActivity;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.AboutUsActivityStudent;
import com.mirovio.elearning.Student.activity.AskAnsDetailActivity;
import com.mirovio.elearning.Student.activity.AskDoubtsActivity;
import com.mirovio.elearning.Student.activity.ChangePasswordActivityStudent;
import com.mirovio.elearning.Student.activity.FilterActivityStudent;
import com.mirovio.elearning.Student.activity.HelpUsActivityStudent;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.MyBooksActivityStudent;
import com.mirovio.elearning.Student.activity.MyDoubtsActivity;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;
import com.mirovio.elearning.Student.activity.ProfileActivityStudent;
import com.mirovio.elearning.Student.activity.ReferralActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.activity.WalletActivityStudent;
import com.mirovio.elearning.Student.adapter.FilterSubTitleAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.fragment.AskAndAnsFragmentStudent;
import com.mirovio.elearning.Student.fragment.LearningPointFragmentStudent;
import com.mirovio.elearning.Student.fragment.LibraryFragmentStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;

import droidninja.filepicker.FilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The student's tabs, drawer, library purchase and doubts, walked through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentLibraryTest {
    /**
     * Kept in a field so tearDown can stop it, and so the retry test can stop it and start a new
     * one on the same port.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Started with port 0; the retry test later reads the actual port back through
        // server.port() to restart it at the address the first server had.
        server = startServer(0);
        clearFileProviderRoots();
        // Stored before any login, because loggedIn sends PreferenceManager.getDeviceToken() with
        // the login request.
        PreferenceManager.putDeviceToken("fcm-token-lib");
        // Granted up front so the screens that check for camera or storage access go on without a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Book downloads are written under the external storage directory, and the doubt test
        // saves its picture there, so storage must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // The filters and search terms are static, so they would carry over into the next test.
        LibraryFragmentStudent.B_StdID = LibraryFragmentStudent.B_SubID = LibraryFragmentStudent.B_Sel_Type = Constant.PARAM_ALL;
        // IDs go back to PARAM_ALL, while the shown standard and subject names below go back to
        // the empty string.
        LearningPointFragmentStudent.LP_StdID = LearningPointFragmentStudent.LP_SubID = Constant.PARAM_ALL;
        AskAndAnsFragmentStudent.QA_StdID = AskAndAnsFragmentStudent.QA_SubID = Constant.PARAM_ALL;
        LibraryFragmentStudent.B_Std = LibraryFragmentStudent.B_Sub = LearningPointFragmentStudent.LP_Std = LearningPointFragmentStudent.LP_Sub
                = AskAndAnsFragmentStudent.QA_Std = AskAndAnsFragmentStudent.QA_Sub = "";
        // The search strings are shared between tests in the same way as the filters.
        MainStudentActivity.strAskAndAnsSearch = MainStudentActivity.strHomeSearch = Constant.PARAM_ALL;
        // Stops whichever server is current, which in the retry test is the one started again on
        // the old port.
        server.stop();
    }

    @Test
    public void tabsShowTheServersListsWithFiltersAndSearch() {
        // Seeded student who has a plan; the later tests rely on his books, coins and doubts.
        loggedIn("9000000003");
        // The controller is kept, not just the activity, because applyFilter pauses and resumes it
        // after each filter.
        ActivityController<MainStudentActivity> controller = Robolectric.buildActivity(MainStudentActivity.class).setup();
        MainStudentActivity main = controller.get();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);

        tabs.setSelectedItemId(R.id.library);
        RecyclerView books = main.findViewById(R.id.libraryRecyclerView);
        // Six titles is more than the five rows of the first page, so this also proves that page 2
        // was fetched once the tall layout showed the end of the list.
        showsExactly(books, R.id.tvName, "Physics Formula Book", "Science Practice Book", "Algebra Workbook", "English Grammar Guide",
                "Number Systems Notes", "Real Numbers Notes");
        // Two filter pairs at once, Std 10 and Paid, must narrow the six books to exactly these
        // two.
        applyFilter(controller, "Standard", "Std 10", "Type", "Paid");
        showsExactly(books, R.id.tvName, "Science Practice Book", "Algebra Workbook");

        tabs.setSelectedItemId(R.id.learningPoint);
        RecyclerView points = main.findViewById(R.id.learningPointRecyclerView);
        showsExactly(points, R.id.tvLearningPointTitle, "Newton's laws in one page", "Respiration: aerobic and anaerobic",
                "Types of chemical reactions", "Zeroes and coefficients", "HCF and LCM", "Active and passive voice");
        // Only the subject is filtered here; the Library's Std 10 and Paid choices live in
        // separate statics and must not apply to this tab.
        applyFilter(controller, "Subject", "Science");
        showsExactly(points, R.id.tvLearningPointTitle, "Respiration: aerobic and anaerobic", "Types of chemical reactions");

        tabs.setSelectedItemId(R.id.askAndAns);
        RecyclerView doubts = main.findViewById(R.id.askAndAnsRecyclerView);
        showsExactly(doubts, R.id.tvDoubtTitle, "Zeroes of a cubic", "Rusting of iron", "Euclid's lemma");
        // Tapping the search action shows the etSearch field; typing into it filters the list with
        // no submit step.
        click(main.findViewById(R.id.actionSearch));
        ((EditText) main.findViewById(R.id.etSearch)).setText("lemma");
        showsExactly(doubts, R.id.tvDoubtTitle, "Euclid's lemma");
        // Clearing the text must bring back the full list, not leave the last search applied.
        click(main.findViewById(R.id.ivClearTxt));
        showsExactly(doubts, R.id.tvDoubtTitle, "Zeroes of a cubic", "Rusting of iron", "Euclid's lemma");
        // The subject filter is applied after the search was cleared, so only the Science doubt
        // remains.
        applyFilter(controller, "Subject", "Science");
        showsExactly(doubts, R.id.tvDoubtTitle, "Rusting of iron");

        tabs.setSelectedItemId(R.id.profile);
        // Lets the tab switch commit the profile fragment, so findFragmentByTag below finds it
        // with a view.
        idle();
        // On this profile fragment, textView2 is the row labelled Logout.
        TextView logout = main.getSupportFragmentManager().findFragmentByTag(Constant.S_PROFILE_FRAGMENT_TAG).getView().findViewById(R.id.textView2);
        assertTrue(logout.isShown());
        assertEquals("Logout", logout.getText().toString());
    }

    @Test
    public void aFailedNextPageLoadsAgainFromTheRetryRow() {
        loggedIn("9000000003");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        RecyclerView books = main.findViewById(R.id.libraryRecyclerView);
        RecyclerView points = main.findViewById(R.id.learningPointRecyclerView);
        // Page 1 (five rows, the ad and the footer) while the tabs are hidden; page 2 is asked for when a tab shows its end.
        waitFor(() -> books.getAdapter().getItemCount() == 7 && points.getAdapter().getItemCount() == 7);
        // Stopped before either tab is shown, so the page 2 request each tab makes on showing its
        // end fails.
        server.stop();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        tabs.setSelectedItemId(R.id.library);
        // The footer is the last item, at index 6 of 7; it switches to its error layout when the
        // page load fails.
        waitFor(() -> row(books, 6).findViewById(R.id.loadmore_errorlayout).isShown());
        tabs.setSelectedItemId(R.id.learningPoint);
        waitFor(() -> row(points, 6).findViewById(R.id.loadmore_errorlayout).isShown());

        // Restarted on the same port, so the retry reaches a server at the address the app already
        // uses.
        server = startServer(server.port());
        // The retry button asks for page 2 again; the full list of six titles appearing proves it
        // loaded.
        click(row(points, 6).findViewById(R.id.loadmore_retry));
        showsExactly(points, R.id.tvLearningPointTitle, "Newton's laws in one page", "Respiration: aerobic and anaerobic",
                "Types of chemical reactions", "Zeroes and coefficients", "HCF and LCM", "Active and passive voice");
        // The library tab still shows its own error footer, so it needs its own retry.
        tabs.setSelectedItemId(R.id.library);
        click(row(books, 6).findViewById(R.id.loadmore_retry));
        showsExactly(books, R.id.tvName, "Physics Formula Book", "Science Practice Book", "Algebra Workbook", "English Grammar Guide",
                "Number Systems Notes", "Real Numbers Notes");
    }

    @Test
    public void aRecycledFilterRowShowsAndKeepsOnlyTheChosenValue() {
        loggedIn("9000000003");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.library);
        // The filter screen opened from the Library tab offers the Standard title used below.
        click(main.findViewById(R.id.actionFilter));
        FilterActivityStudent filter = open(FilterActivityStudent.class);
        // Tapping a title fills the values list on the right with that title's values.
        click(rowWithText(filter.findViewById(R.id.recyclerViewFilterTitle), R.id.tvFilterTitle, "Standard").findViewById(R.id.tvFilterTitle));
        RecyclerView values = filter.findViewById(R.id.recyclerViewFilterSubTitle);
        // Std 10 is chosen through the real radio button, so the adapter records it as the
        // selection before the holder checks below.
        click(rowWithText(values, R.id.tvFilterSubTitle, "Std 10").findViewById(R.id.rbFilterSubTitle));
        // Positions are looked up by text rather than assumed, since the values list's order comes
        // from the server.
        int std9 = shown(values, R.id.tvFilterSubTitle).indexOf("Std 9"), std10 = shown(values, R.id.tvFilterSubTitle).indexOf("Std 10");

        // One row view shown in turn for Std 9, Std 10 and Std 9 again, as scrolling recycles it.
        FilterSubTitleAdapter adapter = (FilterSubTitleAdapter) values.getAdapter();
        // A holder made outside the RecyclerView's own recycling lets one view be bound to
        // different positions in turn.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(values, 0);
        adapter.bindViewHolder(holder, std9);
        adapter.bindViewHolder(holder, std10);
        assertTrue(((RadioButton) holder.itemView.findViewById(R.id.rbFilterSubTitle)).isChecked());
        // The adapter reports the chosen value in this lower-case form.
        assertEquals("std 10", adapter.getB_Std());
        adapter.bindViewHolder(holder, std9);
        // Rebinding the same view to Std 9 must clear the check set for Std 10, or a scrolled list
        // would show two choices.
        assertFalse(((RadioButton) holder.itemView.findViewById(R.id.rbFilterSubTitle)).isChecked());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTheNewPasswordLogsIn() {
        // This student has no plan; his city, saved posts, books, coins and referral code are
        // checked below.
        loggedIn("9000000002");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_student)).getMenu();

        // performIdentifierAction runs the drawer's item handler as a tap would, without opening
        // the drawer.
        drawer.performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivityStudent profile = open(ProfileActivityStudent.class);
        assertEquals("Anand", ((TextView) profile.findViewById(R.id.tvCity)).getText().toString());
        // The city row opens an edit dialog; OK sends the change, and the shared current user is
        // only updated once the reply comes, hence the wait.
        click(profile.findViewById(R.id.llCity));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etName)).setText("Surat");
        click(edit.findViewById(R.id.tvEditOK));
        waitFor(() -> "Surat".equals(Constant.currentUser.city));

        drawer.performIdentifierAction(R.id.nav_save_post, 0);
        RecyclerView saved = open(SavePostsActivityStudent.class).findViewById(R.id.main_recycler);
        // The adapter may not be set yet when the screen opens, so the wait checks for null before
        // counting two saved posts.
        waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2);

        drawer.performIdentifierAction(R.id.nav_my_book, 0);
        showsExactly(open(MyBooksActivityStudent.class).findViewById(R.id.recycleViewMyBook), R.id.tvBookName, "Real Numbers Notes");

        drawer.performIdentifierAction(R.id.nav_wallet, 0);
        WalletActivityStudent wallet = open(WalletActivityStudent.class);
        // The balance text arrives with the wallet reply, so it is polled rather than read once.
        waitFor(() -> "200".contentEquals(((TextView) wallet.findViewById(R.id.coin_balance)).getText()));
        TabLayout walletTabs = wallet.findViewById(R.id.tabLayout);
        assertEquals("Coin Transaction", walletTabs.getTabAt(0).getText().toString());
        assertEquals("Payment Transaction", walletTabs.getTabAt(1).getText().toString());
        // The purchase link on the wallet starts the plan screen, which lists both seeded plans.
        click(wallet.findViewById(R.id.tvPurchasePlan));
        RecyclerView plans = open(PlanActivityStudent.class).findViewById(R.id.recyclerViewPlan);
        showsExactly(plans, R.id.tvPlanTitle, "Plan for one standard", "Plan for two standards");
        assertEquals("Amount: Rs. 499", shown(plans, R.id.tvPlanAmount).get(0));

        drawer.performIdentifierAction(R.id.nav_referrals, 0);
        TextView code = open(ReferralActivityStudent.class).findViewById(R.id.tvReferralCode);
        waitFor(() -> "REF2".contentEquals(code.getText()));

        drawer.performIdentifierAction(R.id.nav_about_us, 0);
        AboutUsActivityStudent about = open(AboutUsActivityStudent.class);
        WebView page = about.findViewById(R.id.load_webview);
        // The about page first loads the instructors URL; the services button swaps the same
        // WebView to the services URL.
        assertEquals(Constant.GET_URL_OUR_INSTRUCTORS(), shadowOf(page).getLastLoadedUrl());
        click(about.findViewById(R.id.our_services));
        assertEquals(Constant.GET_URL_OUR_SERVICES(), shadowOf(page).getLastLoadedUrl());

        drawer.performIdentifierAction(R.id.nav_help, 0);
        // Only checks that the help screen is started and builds.
        open(HelpUsActivityStudent.class);

        drawer.performIdentifierAction(R.id.nav_change_pass, 0);
        ChangePasswordActivityStudent change = open(ChangePasswordActivityStudent.class);
        ((EditText) change.findViewById(R.id.etOldPass)).setText("student123");
        ((EditText) change.findViewById(R.id.etNewPass)).setText("fresh456");
        // The old password must match the seeded one; the new one is proved at the end, where
        // logging in with it succeeds.
        click(change.findViewById(R.id.tvChangePass));
        waitFor(() -> dialogText().contains("Success"));

        drawer.performIdentifierAction(R.id.nav_rate_us, 0);
        // Rate us starts an ACTION_VIEW on a market URI built from the app's package name.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());

        // Logout asks for confirmation; idle lets the dialog show before OK is pressed.
        drawer.performIdentifierAction(R.id.nav_logout, 0);
        idle();
        press("OK");
        LoginActivity login = open(LoginActivity.class);
        // Logging out clears both the in-memory user and the stored user type, each to null or
        // empty.
        assertTrue(Constant.currentUser.id == null || Constant.currentUser.id.isEmpty());
        assertTrue(PreferenceManager.getUserType() == null || PreferenceManager.getUserType().isEmpty());
        ((EditText) login.findViewById(R.id.etNumber)).setText("9000000002");
        ((EditText) login.findViewById(R.id.etPassword)).setText("fresh456");
        click(login.findViewById(R.id.tvLogin));
        // Reaching the main screen with id 2 and the edited city shows that both the password and
        // the city change were kept by the server.
        nextStarted(MainStudentActivity.class);
        assertEquals("2", Constant.currentUser.id);
        assertEquals("Surat", Constant.currentUser.city);
    }

    @Test
    public void bookIsBoughtWithCoinsAndRefusedWhenCoinsAreShort() {
        loggedIn("9000000003");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.library);
        RecyclerView books = main.findViewById(R.id.libraryRecyclerView);

        // The Science book costs more coins than this student has, so the download tap shows only
        // the insufficient-coin dialog.
        click(rowWithText(books, R.id.tvName, "Science Practice Book").findViewById(R.id.imgDownload));
        assertTrue(dialogText().contains("insufficient coin"));
        press("OK");

        click(rowWithText(books, R.id.tvName, "Physics Formula Book").findViewById(R.id.imgDownload));
        // The Physics book's dialog names its 20-coin price; pressing Download buys it and saves
        // the file.
        assertTrue(dialogText().contains("20 Coins Will Be Deducted From Your Wallet."));
        press("Download");
        // The downloaded book is saved as 6.pdf inside the directory named by
        // book_download_directory.
        File book = new File(Environment.getExternalStorageDirectory() + main.getString(R.string.book_download_directory), "6.pdf");
        // The download runs asynchronously, so the test waits until the file has content.
        waitFor(() -> book.length() > 0);

        Constant.coinTransactionEntityArrayList = null; // as a wallet reply without that list leaves it
        WalletActivityStudent wallet = Robolectric.buildActivity(WalletActivityStudent.class).setup().get();
        // 30 is the balance the wallet reply gives after the 20-coin deduction.
        waitFor(() -> "30".contentEquals(((TextView) wallet.findViewById(R.id.coin_balance)).getText()));
        RecyclerView coins = wallet.findViewById(R.id.recycleView);
        // Exactly one coin transaction, the purchase, and its amount is shown with a minus sign.
        showsExactly(coins, R.id.tvDetail, "Book purchased: Physics Formula Book");
        assertEquals("- 20", shown(coins, R.id.tvAmount).get(0));
    }

    @Test
    public void doubtIsAskedWithAPictureAnsweredClosedAndFoundInMyDoubts() throws Exception {
        loggedIn("9000000003");
        // An 8 by 8 PNG is written to external storage so the file picker has one file to list and
        // return.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "triangle.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.askAndAns);
        idle();

        click(main.findViewById(R.id.fab_ask_doubts_ask_and_ans));
        AskDoubtsActivity ask = open(AskDoubtsActivity.class);
        Spinner subjects = ask.findViewById(R.id.spinnerSubject);
        // Four subjects and a single standard come from the server; selecting before they arrive
        // would pick from an empty spinner.
        waitFor(() -> subjects.getCount() == 4 && ((Spinner) ask.findViewById(R.id.spinnerStandard)).getCount() == 1);
        // Index 1 is the subject that My doubts later shows as Science.
        subjects.setSelection(1);
        ((EditText) ask.findViewById(R.id.editTextDoubtSubject)).setText("Area of a triangle");
        // Submitting creates the doubt and starts its thread screen.
        click(ask.findViewById(R.id.txtSubmit));

        AskAnsDetailActivity detail = open(AskAnsDetailActivity.class);
        ((EditText) detail.findViewById(R.id.edittext_chat_message)).setText("Why is it half of base times height?");
        click(detail.findViewById(R.id.imgPicture));
        // The picture button starts the picker for a result; its intent is reused to build the
        // picker and later to deliver the result.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        // The file list is the second child of the picker's content root, so this lookup depends
        // on the picker's layout.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        files.performItemClick(null, 0, 0);
        // Handing the picker's result code and intent back to the thread screen stands in for
        // returning from the picker.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView thread = detail.findViewById(R.id.askAndAnsDetailRecyclerView);
        showsExactly(thread, R.id.tvComment, "Why is it half of base times height?");
        // The message sent with the picture shows an image view in its row.
        assertTrue(rowWithText(thread, R.id.tvComment, "Why is it half of base times height?").findViewById(R.id.imgComment).isShown());

        ((EditText) detail.findViewById(R.id.edittext_chat_message)).setText("Two such triangles make a parallelogram.");
        click(detail.findViewById(R.id.imgMsgSend));
        showsExactly(thread, R.id.tvComment, "Why is it half of base times height?", "Two such triangles make a parallelogram.");

        // The status button opens a sheet; choosing Close and submitting asks for a confirmation
        // that is pressed next.
        click(detail.findViewById(R.id.imgDoubtStatus));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.rbClose));
        click(sheet.findViewById(R.id.txtSubmit));
        press("Close");
        // Once the doubt is closed, the comment input row is hidden.
        waitFor(() -> detail.findViewById(R.id.linearLayoutComment).getVisibility() == View.GONE);

        // The main screen built at the start is still live, so its My doubts button can be
        // clicked.
        click(main.findViewById(R.id.fab_my_doubts_ask_and_ans));
        RecyclerView mine = open(MyDoubtsActivity.class).findViewById(R.id.recyclerViewMyDoubts);
        View row = rowWithText(mine, R.id.tvDoubtTitle, "Area of a triangle");
        assertEquals("closed", ((TextView) row.findViewById(R.id.tvDoubtStatus)).getText().toString());
        // The row joins standard and subject as "standard - subject".
        assertEquals("Std 10 - Science", ((TextView) row.findViewById(R.id.tvDoubtStdSub)).getText().toString());
    }

    /** Logs a seeded student (password student123) in through the app's API, as LoginActivity stores him. */
    private static void loggedIn(String mobile) {
        // blockingFirst waits for the login reply, so the user is set before any screen is built.
        clsUser user = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check(mobile, "student123", PreferenceManager.getDeviceToken()).blockingFirst();
        // The first responseresult entry carries the user that is signed in as a student.
        signIn(user.responseresult.get(0).userInfo, Constant.USER_STUDENT);
    }

    /** Builds the screen that the app has just started. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Built with the intent the app started, so that intent's extras reach the new screen.
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    /**
     * Opens the toolbar filter of the active tab, picks each (title, value) pair, applies it and
     * returns to the main screen, which resumes its tabs as after a real back.
     */
    private static void applyFilter(ActivityController<MainStudentActivity> main, String... choices) {
        click(main.get().findViewById(R.id.actionFilter));
        FilterActivityStudent filter = open(FilterActivityStudent.class);
        RecyclerView titles = filter.findViewById(R.id.recyclerViewFilterTitle);
        RecyclerView values = filter.findViewById(R.id.recyclerViewFilterSubTitle);
        // Choices come in pairs, title then value, so the index steps by two.
        for (int i = 0; i < choices.length; i += 2) {
            click(rowWithText(titles, R.id.tvFilterTitle, choices[i]).findViewById(R.id.tvFilterTitle));
            // Called only to lay the titles list out again after the tap; its result is not used.
            shown(titles, R.id.tvFilterTitle);
            click(rowWithText(values, R.id.tvFilterSubTitle, choices[i + 1]).findViewById(R.id.rbFilterSubTitle));
        }
        click(filter.findViewById(R.id.btnFilter));
        // The apply button must finish the filter screen.
        assertTrue(filter.isFinishing());
        main.pause().resume();
    }

    /** Lays the list out as on a tall screen and returns its rows that show view id. */
    private static List<View> rows(RecyclerView list, int id) {
        // An exact 1080 by 20000 size makes the RecyclerView attach every row at once, since only
        // attached rows are children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(id);
            // Rows without this view, or where it is hidden, such as the ad or the footer, are
            // left out.
            if (text != null && text.isShown()) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        rows(list, id).forEach(row -> texts.add(((TextView) row.findViewById(id)).getText().toString()));
        return texts;
    }

    private static void showsExactly(RecyclerView list, int id, String... texts) {
        // List equality, so both the titles and their order must match before the wait ends.
        waitFor(() -> shown(list, id).equals(Arrays.asList(texts)));
    }

    private static View rowWithText(RecyclerView list, int id, String text) {
        waitFor(() -> shown(list, id).contains(text));
        // The texts come from the same laid-out rows, so the index of the first row with this text
        // picks that row.
        return rows(list, id).get(shown(list, id).indexOf(text));
    }

    /** Presses the button of the latest dialog. */
    private static void press(String button) {
        click(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** All texts of the latest dialog, if it is still showing. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string when no dialog is showing, so contains checks fail instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Depth first: each TextView adds its text and a newline, then every child of a ViewGroup
        // is visited.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
