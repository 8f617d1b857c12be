/*
 * Checks the student home feed and the screens it opens, under Robolectric with a StubServer
 * started and stopped for every test. Each test signs a seeded student in through the API and
 * signIn, builds MainStudentActivity, and reads rows of the home fragment's list through feed,
 * row, shown and text. The tests cover the feed's order and ad rows, search, a post's like, save,
 * comment, share, preview and download, tab restoration after recreation, and a teacher's profile,
 * which opens only for a student with a plan. setUp resets MainStudentActivity's static search and
 * comment flags, because static fields survive from one test to the next.
 */
package com.mirovio.elearning.Student;

import static com.mirovio.elearning.AppTestSupport.clearFileProviderRoots;
import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.row;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.CommentActivityStudent;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.Constant;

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

import java.io.File;

import stubserver.StubServer;

/** The student's home feed against the server stand-in: search, a post's actions, a teacher's profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentFeedTest {
    /**
     * Text of post 6, which heads the feed and is expected again in the saved, search and profile
     * lists.
     */
    private static final String POST_6 = "A chart of the steps for balancing a chemical equation.";
    private StubServer server;

    @Before
    public void setUp() {
        server = startServer(0);
        clearFileProviderRoots();
        // Static fields keep their values between tests, so the feed starts unfiltered and without
        // a pending comment refresh.
        MainStudentActivity.strHomeSearch = Constant.PARAM_ALL;
        MainStudentActivity.ApplayCommentHomePost = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs a seeded student in as LoginActivity does (9000000002 has no plan, 9000000003 has one). */
    private static void student(String mobile) {
        // The test device token lets login_check answer without going through FCM.
        clsUser user = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check(mobile, "student123", "test-device-token").blockingFirst();
        signIn(user.responseresult.get(0).userInfo, Constant.USER_STUDENT);
    }

    private static RecyclerView feed(MainStudentActivity main) {
        // The home fragment is found by its tag; its list is main_recycler inside the fragment's
        // view.
        return main.getSupportFragmentManager().findFragmentByTag(Constant.S_HOME_FRAGMENT_TAG).getView().findViewById(R.id.main_recycler);
    }

    /** The post's text as the row shows it: the text of a text post, else the caption. */
    private static String shown(View row) {
        // A text post shows linearLayoutTextHomePost and keeps its words in textHomePost; any
        // other post shows them in tvCaption.
        int id = row.findViewById(R.id.linearLayoutTextHomePost).getVisibility() == View.VISIBLE ? R.id.textHomePost : R.id.tvCaption;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFeedShowsServerPostsAndSearchNarrowsIt() {
        student("9000000002");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertEquals(POST_6, shown(row(feed, 0)));
        assertEquals("Joshi Kiran", text(row(feed, 0), R.id.tvName));
        assertEquals("Zeroes of a polynomial and their relation with coefficients.", shown(row(feed, 1)));
        assertEquals("SI units of force, work, power and pressure: newton, joule, watt and pascal.", shown(row(feed, 2)));
        // Row 5 is an ad row, which carries its name in tvAdName rather than post text.
        assertEquals("Board exam crash course", text(row(feed, 5), R.id.tvAdName));

        click(main.findViewById(R.id.actionSearch));
        EditText search = main.findViewById(R.id.etSearch);
        search.setText("balancing");
        // Sending IME_ACTION_SEARCH acts like the keyboard's search key; "balancing" leaves post 6
        // plus the ad, so the list shrinks to two rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals(POST_6, shown(row(feed, 0)));
        assertEquals("Board exam crash course", text(row(feed, 1), R.id.tvAdName));
        // The ad row has no like count on show.
        assertFalse(row(feed, 1).findViewById(R.id.tvLikes).isShown());
    }

    @Test
    public void postIsLikedSavedCommentedSharedPreviewedAndDownloaded() {
        student("9000000002");
        // The write permission and mounted storage are needed for the download at the end of this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The controller is kept so the screen can be paused and resumed after commenting.
        ActivityController<MainStudentActivity> controller = Robolectric.buildActivity(MainStudentActivity.class).setup();
        MainStudentActivity main = controller.get();
        RecyclerView feed = feed(main);
        assertEquals("1 likes", text(row(feed, 0), R.id.tvLikes));

        // Liking raises post 6's count from 1 to 2 once the server replies.
        click(row(feed, 0).findViewById(R.id.imgLike));
        waitFor(() -> "2 likes".equals(text(row(feed, 0), R.id.tvLikes)));
        click(row(feed, 0).findViewById(R.id.imgSave));
        // A saved post's bookmark icon switches to ic_bookmark_ribbon.
        waitFor(() -> shadowOf(((ImageView) row(feed, 0).findViewById(R.id.imgSave)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_bookmark_ribbon);
        ((NavigationView) main.findViewById(R.id.nav_view_student)).getMenu().performIdentifierAction(R.id.nav_save_post, 0);
        // The saved-posts menu item starts SavePostsActivityStudent; its intent builds the screen,
        // whose list must hold post 6.
        SavePostsActivityStudent saved = Robolectric.buildActivity(SavePostsActivityStudent.class, nextStarted(SavePostsActivityStudent.class)).setup().get();
        assertEquals(POST_6, shown(row(saved.findViewById(R.id.main_recycler), 0)));

        click(row(feed, 0).findViewById(R.id.imgCmt));
        CommentActivityStudent comments = Robolectric.buildActivity(CommentActivityStudent.class, nextStarted(CommentActivityStudent.class)).setup().get();
        ((EditText) comments.findViewById(R.id.editTextComment)).setText("Which step comes first?");
        click(comments.findViewById(R.id.linearLayoutPostComment));
        RecyclerView commentList = comments.findViewById(R.id.recyclerViewComment);
        waitFor(() -> commentList.getAdapter().getItemCount() == 1);
        // The posted comment shows prefixed with the commenter's name, Shah Ravi.
        assertEquals("Shah Ravi Which step comes first?", text(row(commentList, 0), R.id.txtCommentBody));
        // The feed shows the new comment count only after a pause and resume, giving "View all 1
        // comments".
        controller.pause().resume();
        assertEquals("View all 1 comments", text(row(feed, 0), R.id.tvViewAllComments));

        click(row(feed, 0).findViewById(R.id.imgShare));
        // Share starts a chooser that wraps a text intent whose text is post 6's dashboard URL.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constant.URL_MAIN + "user/dashboard/post/6", share.getStringExtra(Intent.EXTRA_TEXT));

        click(row(feed, 0).findViewById(R.id.imgPostHomePost));
        Intent preview = nextStarted(ImagePreviewActivity.class);
        // The preview receives the image's URL in S_PreviewData.
        assertEquals(Constant.URL_MAIN + "files/img/post_6.png", preview.getStringExtra(Constant.S_PreviewData));
        ImageView image = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get().findViewById(R.id.imgPreview);
        // Loading is done once the image's drawable is no longer the placeholder.
        waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.placeholder_sm);
        // Row 2 is a text post; tapping its text opens the preview with that same text in
        // tvPreview.
        click(row(feed, 2).findViewById(R.id.textHomePost));
        ImagePreviewActivity textPreview = Robolectric.buildActivity(ImagePreviewActivity.class, nextStarted(ImagePreviewActivity.class)).setup().get();
        assertEquals(shown(row(feed, 2)), text(textPreview.findViewById(android.R.id.content), R.id.tvPreview));

        click(row(feed, 0).findViewById(R.id.imgMore));
        // The more menu's download entry writes post_6.png under the post picture directory.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDownload));
        File picture = new File(Environment.getExternalStorageDirectory() + main.getString(R.string.post_picture_directory), "post_6.png");
        waitFor(() -> picture.length() > 0);
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTabAndALinkNoAppOpensIsIgnored() {
        student("9000000002");
        ActivityController<MainStudentActivity> controller = Robolectric.buildActivity(MainStudentActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.library);
        // idle lets the tab switch finish so the library tab is part of the state saved by
        // recreate.
        idle();
        controller.recreate();
        // The restored tabs are taken up again, one of each, and the library is the one shown.
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Exactly five fragments have tags ending in " Fragment" after recreation, so no restored
        // tab is added twice.
        assertEquals(5, fm.getFragments().stream().filter(f -> f.getTag() != null && f.getTag().endsWith(" Fragment")).count());
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.home);
        idle();
        // Switching back to home hides the library fragment instead of removing it.
        assertTrue(fm.findFragmentByTag(Constant.S_LIBRARY_FRAGMENT_TAG).isHidden());
        assertEquals(POST_6, shown(row(feed(controller.get()), 0)));

        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // player must handle the link itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView player = row(feed(controller.get()), 1).findViewById(R.id.webViewHomePost);
        // Row 1 is a video post; its WebViewClient returns true for the YouTube link, so the
        // WebView does not load it.
        assertTrue(shadowOf(player).getWebViewClient().shouldOverrideUrlLoading(player, "https://www.youtube.com/watch?v=Xk3mPq7RtWz"));
    }

    @Test
    public void teacherProfileOpensFromPostForPremiumStudentOnly() {
        // 9000000003 is the seeded student with a plan, so tapping the teacher's picture opens the
        // profile.
        student("9000000003");
        MainStudentActivity main = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        click(row(feed(main), 0).findViewById(R.id.profile_image));
        Intent intent = nextStarted(PostByProfileActivityStudent.class);
        PostByProfileActivityStudent profile = Robolectric.buildActivity(PostByProfileActivityStudent.class, intent).setup().get();
        RecyclerView posts = profile.findViewById(R.id.main_recycler);
        // Waits until the teacher's name and all three posts have loaded from the server.
        waitFor(() -> "Joshi Kiran".equals(text(profile.findViewById(android.R.id.content), R.id.txtTeacherName)) && posts.getAdapter().getItemCount() == 3);
        assertEquals("Navchetan High School", text(profile.findViewById(android.R.id.content), R.id.txtTeacherSchoolName));
        assertEquals(POST_6, shown(row(posts, 0)));
        assertEquals("Ask your English grammar questions in the comments.", shown(row(posts, 2)));

        // The student without a plan gets the select_plan toast, and no activity is started.
        student("9000000002");
        MainStudentActivity plain = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        click(row(feed(plain), 0).findViewById(R.id.profile_image));
        assertEquals(plain.getString(R.string.select_plan), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
