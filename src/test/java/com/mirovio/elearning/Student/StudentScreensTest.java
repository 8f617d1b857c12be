/*
 * Robolectric tests that each build one student-side activity, act on its views or dialogs, and
 * check what reaches the screen, the preferences or Constant.currentUser. setUp starts a
 * StubServer and signs in a student, and tearDown stops that server. Some tests change static
 * state shared by the whole app: Constant.URL_MAIN, Constant.currentUser and RxJava's scheduler
 * hooks. tearDown clears the RxJava hooks. The name-edit test sets URL_MAIN back itself before the
 * step that must reach the server.
 */
package com.mirovio.elearning.Student;

import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.verifiedUser;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.CommentActivityStudent;
import com.mirovio.elearning.Student.activity.HelpUsActivityStudent;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.activity.LearningPointDetailActivity;
import com.mirovio.elearning.Student.activity.ProfileActivityStudent;
import com.mirovio.elearning.Student.activity.ReferralActivityStudent;
import com.mirovio.elearning.Student.activity.WalletActivityStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The student's single screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown, so no test sees
     * another test's changes.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is started before signIn, so it is already listening whenever the activities
        // built later in a test send requests.
        server = startServer(0);
        // Every test starts as student "3". Tests that need a birth date, medium or standard sign
        // in again with a changed copy of that user.
        signIn(verifiedUser("3"), Constant.USER_STUDENT);
    }

    @After
    public void tearDown() {
        // Removes the new-thread scheduler handler installed by the wallet test. Without this, the
        // held-back scheduler would stay in place for later tests in the same JVM.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void learningPointOpens() {
        // The name extra goes straight to titleText. The id "6" is what the detail title and
        // description are loaded by.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPointDetailActivity.class)
                .putExtra(Constant.S_LP_Name, "Newton").putExtra(Constant.S_LP_ID, "6");
        LearningPointDetailActivity activity = Robolectric.buildActivity(LearningPointDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvLearningPointTitle);
        // The title starts empty and is filled only when the reply arrives, so the test waits for
        // any text before comparing the exact value.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Newton's laws in one page", title.getText().toString());
        assertEquals("Newton", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // Only the start of the description is checked, so the rest of the server text can change
        // without breaking this test.
        assertTrue(((TextView) activity.findViewById(R.id.tvDescription)).getText().toString().startsWith("First law:"));
    }

    @Test
    public void imageAndTextArePreviewed() {
        // With the image type, the data is a URL under URL_MAIN. The image view must show and the
        // text view must be hidden.
        Intent image = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(Constant.S_PreviewType, Constant.S_TYPE_IMAGE)
                .putExtra(Constant.S_PreviewData, Constant.URL_MAIN + "files/img/lp_6.png");
        ImagePreviewActivity imageActivity = Robolectric.buildActivity(ImagePreviewActivity.class, image).setup().get();
        assertEquals(View.VISIBLE, imageActivity.findViewById(R.id.imgPreview).getVisibility());
        assertEquals(View.GONE, imageActivity.findViewById(R.id.tvPreview).getVisibility());

        // With the text type, the data is HTML. The assertion expects the tags to be gone, and
        // trim removes the surrounding whitespace that paragraph markup leaves behind.
        Intent text = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(Constant.S_PreviewType, Constant.S_TYPE_TEXT)
                .putExtra(Constant.S_PreviewData, "<p><b>Read</b> this</p>");
        ImagePreviewActivity textActivity = Robolectric.buildActivity(ImagePreviewActivity.class, text).setup().get();
        assertEquals(View.GONE, textActivity.findViewById(R.id.imgPreview).getVisibility());
        assertEquals("Read this", ((TextView) textActivity.findViewById(R.id.tvPreview)).getText().toString().trim());
    }

    @Test
    public void helpFeedbackIsSent() {
        // Feedback needs both a subject and a message before tvFeedback is clicked.
        HelpUsActivityStudent activity = Robolectric.buildActivity(HelpUsActivityStudent.class).setup().get();
        EditText subject = activity.findViewById(R.id.etSubject);
        subject.setText("Videos");
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Please add more videos");
        activity.findViewById(R.id.tvFeedback).performClick();
        idle();
        // The form has no other visible sign of success, so the subject field being cleared is
        // taken as proof that the send completed.
        waitFor(() -> subject.getText().length() == 0);
    }

    @Test
    public void referralCodeIsShown() {
        // The referral code comes from the server reply for student "3".
        ReferralActivityStudent activity = Robolectric.buildActivity(ReferralActivityStudent.class).setup().get();
        TextView code = activity.findViewById(R.id.tvReferralCode);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("REF3", code.getText().toString());
        // The same code must also be saved through PreferenceManager, not only shown on screen.
        assertEquals("REF3", PreferenceManager.getReferralCode());
    }

    @Test
    public void nameEditKeepsMediumAndStandardWhenTheirListsFail() {
        // The user starts with a medium and a standard, so the test can check that they survive an
        // edit whose lists never load.
        clsUser.UserInfoEntity user = verifiedUser("3");
        user.medium = "english";
        user.std = "10";
        user.std_name = "Std 10";
        signIn(user, Constant.USER_STUDENT);
        ProfileActivityStudent activity = Robolectric.buildActivity(ProfileActivityStudent.class).setup().get();
        // The real address is saved so it can be put back once the dialog's list requests have
        // failed.
        String server = Constant.URL_MAIN;
        // Port 1 on loopback is used so that the medium and standard list requests made when the
        // dialog opens fail.
        Constant.URL_MAIN = "http://127.0.0.1:1/";
        click(activity.findViewById(R.id.llName));
        Dialog edit = ShadowDialog.getLatestDialog();
        // The standard spinner gets an adapter even though its list request failed. Waiting for
        // that means the failure has been handled before the address is restored.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinnerStd)).getAdapter() != null);
        // The address is restored before OK, so the save request itself reaches the server.
        Constant.URL_MAIN = server;

        ((EditText) edit.findViewById(R.id.etName)).setText("Mira");
        click(edit.findViewById(R.id.tvEditOK));
        // Once the new name is stored, medium and standard must still hold the values signed in
        // above, not values from the empty lists.
        waitFor(() -> "Mira".equals(Constant.currentUser.name));
        assertEquals("english", Constant.currentUser.medium);
        assertEquals("10", Constant.currentUser.std);
    }

    @Test
    @Config(qualifiers = "fr")
    public void birthDatePickerOpensInAnyLocaleAndWithoutAStoredDate() {
        clsUser.UserInfoEntity user = verifiedUser("3");
        user.dob = "2010-02-03";
        signIn(user, Constant.USER_STUDENT);
        ProfileActivityStudent activity = Robolectric.buildActivity(ProfileActivityStudent.class).setup().get();
        click(activity.findViewById(R.id.llDOB));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker opens at the year of the stored date "2010-02-03", which shows the string was
        // parsed.
        assertEquals(2010, picker.getDatePicker().getYear());

        // Signing in again with a fresh user leaves dob unset, which covers the case where no date
        // is stored.
        signIn(verifiedUser("3"), Constant.USER_STUDENT);
        ProfileActivityStudent noDate = Robolectric.buildActivity(ProfileActivityStudent.class).setup().get();
        click(noDate.findViewById(R.id.llDOB));
        // assertNotSame proves the second click opened a new dialog, so the next check is not
        // passing on the earlier picker.
        assertNotSame(picker, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void pickedPhotoIsCroppedOnceStorageReadIsGranted() {
        ProfileActivityStudent activity = Robolectric.buildActivity(ProfileActivityStudent.class).setup().get();
        // Clicking the photo row opens a dialog, and its tvChange entry starts the image pick
        // activity for a result.
        click(activity.findViewById(R.id.llProfilePhoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvChange));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A picked file URI arrives while read-storage permission is not granted, so the activity
        // must ask for it with CropImage's request code.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/me.png")));
        assertEquals(CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE, shadow.getLastRequestedPermission().requestCode);

        // The permission is granted in the shadow application first, because the result callback
        // alone would not make it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the pending pick goes on to CropImageActivity.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void walletLeftBeforeItsReplyIgnoresTheReply() {
        // TestScheduler stands in for every new-thread scheduler, so the wallet request does not
        // run until triggerActions is called.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> network);
        Constant.currentUser.premium = "false";
        ActivityController<WalletActivityStudent> controller = Robolectric.buildActivity(WalletActivityStudent.class).setup();
        TextView balance = controller.get().findViewById(R.id.coin_balance);
        // This is the balance text before any reply has arrived.
        String shown = balance.getText().toString();

        // The screen is fully destroyed before the held request is allowed to run.
        controller.pause().stop().destroy();
        // Now the request and its reply run. idle then drains the main looper so any UI update
        // would take place.
        network.triggerActions();
        idle();
        // The balance must be unchanged, which shows the reply was ignored by the destroyed
        // screen.
        assertEquals(shown, balance.getText().toString());
    }

    @Test
    public void refusedCommentsShowTheServersMessage() {
        clsSocialPost.Post_data removed = new clsSocialPost.Post_data();
        // Post id "99" is a post the server refuses, and the server's message for it must reach
        // error_txt_cause.
        removed.post_id = "99";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivityStudent.class).putExtra("PostData", removed);
        CommentActivityStudent activity = Robolectric.buildActivity(CommentActivityStudent.class, intent).setup().get();
        TextView cause = activity.findViewById(R.id.error_txt_cause);
        // contentEquals compares against a CharSequence, so the check holds whether or not the
        // text view stores a styled span.
        waitFor(() -> "Post not found".contentEquals(cause.getText()));
        // The progress view must be hidden once the error is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());
    }
}
