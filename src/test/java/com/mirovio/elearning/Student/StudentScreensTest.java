package com.mirovio.elearning.Student;

import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.verifiedUser;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.HelpUsActivityStudent;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.activity.LearningPointDetailActivity;
import com.mirovio.elearning.Student.activity.ReferralActivityStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The student's single screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = startServer(0);
        signIn(verifiedUser("3"), Constant.USER_STUDENT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void learningPointOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPointDetailActivity.class)
                .putExtra(Constant.S_LP_Name, "Newton").putExtra(Constant.S_LP_ID, "6");
        LearningPointDetailActivity activity = Robolectric.buildActivity(LearningPointDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvLearningPointTitle);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Newton's laws in one page", title.getText().toString());
        assertEquals("Newton", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvDescription)).getText().toString().startsWith("First law:"));
    }

    @Test
    public void imageAndTextArePreviewed() {
        Intent image = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(Constant.S_PreviewType, Constant.S_TYPE_IMAGE)
                .putExtra(Constant.S_PreviewData, Constant.URL_MAIN + "files/img/lp_6.png");
        ImagePreviewActivity imageActivity = Robolectric.buildActivity(ImagePreviewActivity.class, image).setup().get();
        assertEquals(View.VISIBLE, imageActivity.findViewById(R.id.imgPreview).getVisibility());
        assertEquals(View.GONE, imageActivity.findViewById(R.id.tvPreview).getVisibility());

        Intent text = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(Constant.S_PreviewType, Constant.S_TYPE_TEXT)
                .putExtra(Constant.S_PreviewData, "<p><b>Read</b> this</p>");
        ImagePreviewActivity textActivity = Robolectric.buildActivity(ImagePreviewActivity.class, text).setup().get();
        assertEquals(View.GONE, textActivity.findViewById(R.id.imgPreview).getVisibility());
        assertEquals("Read this", ((TextView) textActivity.findViewById(R.id.tvPreview)).getText().toString().trim());
    }

    @Test
    public void helpFeedbackIsSent() {
        HelpUsActivityStudent activity = Robolectric.buildActivity(HelpUsActivityStudent.class).setup().get();
        EditText subject = activity.findViewById(R.id.etSubject);
        subject.setText("Videos");
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Please add more videos");
        activity.findViewById(R.id.tvFeedback).performClick();
        idle();
        waitFor(() -> subject.getText().length() == 0);
    }

    @Test
    public void referralCodeIsShown() {
        ReferralActivityStudent activity = Robolectric.buildActivity(ReferralActivityStudent.class).setup().get();
        TextView code = activity.findViewById(R.id.tvReferralCode);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("REF3", code.getText().toString());
        assertEquals("REF3", PreferenceManager.getReferralCode());
    }
}
