/*
 * Opens single student list screens directly under Robolectric, with a StubServer started per
 * test, and checks what a row's action leads to: a doubt's reply thread, offline refresh and
 * leaving saved posts before their reply, downloading then opening a book, reading notifications
 * and following a book notification, and paying for a two-standard plan. Students are signed in
 * from seeded ids through verifiedUser, not through the login API. Two tests replace shared
 * statics, the payment gateway and RxJava's new-thread scheduler, and tearDown puts both back
 * before stopping the server.
 */
package com.mirovio.elearning.Student;

import static com.mirovio.elearning.AppTestSupport.clearFileProviderRoots;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.row;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.verifiedUser;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.AskAnsDetailActivity;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.MyBooksActivityStudent;
import com.mirovio.elearning.Student.activity.MyDoubtsActivity;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.adapter.NotificationAdapter;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.model.NotificationModel;
import com.mirovio.elearning.Utils.Constant;

import instamojo.library.InstamojoPay;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.StubServer;

/** The student's lists against the server stand-in: a row's action and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StudentListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer(0);
        clearFileProviderRoots();
    }

    /** Signs in a seeded student: "2" has no plan, "3" has one (stubs/server/seed.json). */
    private static void student(String id) {
        signIn(verifiedUser(id), Constant.USER_STUDENT);
    }

    @After
    public void tearDown() {
        // Puts back the gateway the plan test replaces, so later tests see payments fail as
        // before.
        InstamojoPay.gateway = InstamojoPay.UNREACHABLE;
        // Removes the TestScheduler hook the saved-posts test installs, so later requests run
        // normally.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void myDoubtOpensItsThreadForReply() {
        student("3");
        MyDoubtsActivity activity = Robolectric.buildActivity(MyDoubtsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewMyDoubts);
        // Tapping one of this student's own doubts must open its thread for reply.
        row(list, 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskAnsDetailActivity.class.getName(), intent.getComponent().getClassName());
        AskAnsModel.Ask_ans_data doubt = intent.getExtras().getParcelable("AskAnsData");
        // A doubt opened from My doubts is passed to the thread screen with the type "edit" and
        // its id.
        assertEquals("edit", doubt.type);
        assertNotNull(doubt.ask_ans_id);

        AskAnsDetailActivity detail = Robolectric.buildActivity(AskAnsDetailActivity.class, intent).setup().get();
        RecyclerView thread = detail.findViewById(R.id.askAndAnsDetailRecyclerView);
        waitFor(() -> thread.getAdapter().getItemCount() > 0);
    }

    @Test
    public void savedPostsRefreshOfflineAndLeftBeforeTheirReply() {
        student("2");
        SavePostsActivityStudent activity = Robolectric.buildActivity(SavePostsActivityStudent.class).setup().get();
        // Waits for the first load before the network is taken away.
        row(activity.findViewById(R.id.main_recycler), 0);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat itself as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.main_swiperefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // An offline refresh must not leave the progress view showing.
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());

        TestScheduler requests = new TestScheduler();
        // Every new-thread request now waits on the TestScheduler until triggerActions, so the
        // reply can be held back.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> requests);
        ActivityController<SavePostsActivityStudent> left = Robolectric.buildActivity(SavePostsActivityStudent.class).setup();
        RecyclerView list = left.get().findViewById(R.id.main_recycler);
        left.pause().stop().destroy();
        // Leaving the screen must dismiss its loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The held request is released after the screen is destroyed, and its reply must not fill
        // the list.
        requests.triggerActions();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myBookIsDownloadedThenOpened() {
        student("3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyBooksActivityStudent activity = Robolectric.buildActivity(MyBooksActivityStudent.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleViewMyBook);
        View action = row(list, 0).findViewById(R.id.imgMyBookAction);
        File folder = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.book_download_directory));

        // The first tap downloads the book into the download directory, which the wait checks.
        action.performClick();
        waitFor(() -> folder.list() != null && folder.list().length > 0);
        idle();
        // Once the file exists, the same action opens it as a PDF viewer intent.
        action.performClick();
        idle();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void notificationIsReadAndBookNotificationOpensLibrary() {
        student("2");
        NotificationListActivityStudent activity = Robolectric.buildActivity(NotificationListActivityStudent.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewNotification);
        row(list, 0);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        int plain = -1;
        int book = -1;
        // The loop keeps the last book notification and the last unread custom notification found.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NotificationModel.Notification_data n = adapter.getItem(i);
            if (n.notification_type.equals(Constant.S_TYPE_BOOK)) book = i;
            else if (n.notification_type.equals(Constant.S_TYPE_CUSTOM) && n.status.equals(Constant.NOTIFICATION_STATUS_UNREAD)) plain = i;
        }

        NotificationModel.Notification_data unread = adapter.getItem(plain);
        row(list, plain).performClick();
        // Waits on the row's own model object, whose status turns read after the tap.
        waitFor(() -> unread.status.equals(Constant.NOTIFICATION_STATUS_READ));

        row(list, book).performClick();
        // Waits with peek so the started intent is not consumed before it is read.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainStudentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.S_TYPE_BOOK, intent.getStringExtra(Constant.S_NotificationType));

        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class, intent).setup().get();
        idle();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        // A book notification makes the main screen open on the Library tab.
        assertEquals(R.id.library, tabs.getSelectedItemId());
    }

    @Test
    public void planForTwoStandardsAsksTheirSummedFeeAndEndsUnpaid() {
        student("2");
        JSONObject[] asked = new JSONObject[1];
        // The gateway records the request sent to it and then fails it like UNREACHABLE, so the
        // purchase ends unpaid.
        InstamojoPay.gateway = (context, pay, outcome) -> {
            asked[0] = pay;
            InstamojoPay.UNREACHABLE.pay(context, pay, outcome);
        };
        PlanActivityStudent activity = Robolectric.buildActivity(PlanActivityStudent.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewPlan);
        // Row 1 is the plan for two standards, whose second standard must be chosen before buying.
        View twoStd = row(list, 1);
        Spinner std2 = twoStd.findViewById(R.id.spinnerStd2);
        std2.setSelection(1);
        idle();

        twoStd.findViewById(R.id.tvPlanPurchase).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNotNull(asked[0]);
        assertEquals("Purchase Plan", asked[0].optString("purpose"));
        String shown = ((android.widget.TextView) twoStd.findViewById(R.id.tvPlanAmount)).getText().toString();
        // The amount sent to the gateway must be the last word of the shown fee, which sums both
        // standards.
        assertTrue(shown.endsWith(" " + asked[0].optString("amount")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed"));
    }
}
