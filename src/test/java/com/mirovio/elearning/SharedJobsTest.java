/*
 * Drives the shared login, OTP, forgot-password, push-message, download and payment flows under
 * Robolectric against a StubServer that setUp starts and tearDown stops for every test. Each test
 * builds real activities, clicks their views through the AppTestSupport helpers and polls with
 * waitFor until server replies reach the UI. The tests then assert on toasts, dialog text, started
 * intents, notifications, PreferenceManager values and written files. Static state carries from
 * step to step within a test, including the stored device token, Constant.currentUser and
 * InstamojoPay.gateway, so the order of steps matters and tearDown puts the gateway back.
 */
package com.mirovio.elearning;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Services.MyFirebaseMessagingService;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;
import com.mirovio.elearning.Student.activity.WalletActivityStudent;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PreferenceManager;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import instamojo.library.InstamojoPay;
import stubserver.StubServer;

import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs both sides share, against the server stand-in: login, OTP, forgot password, push
 * messages, downloads and payments.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so no recorded SMS or server data is shared
     * between tests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = startServer(0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The gateway is a static field that the payment test replaces with lambdas, so it is
        // reset here to keep a paying gateway from reaching later tests.
        InstamojoPay.gateway = InstamojoPay.UNREACHABLE;
        server.stop();
    }

    @Test
    public void loginAsStudentAndTeacherWithRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = login.findViewById(R.id.etNumber);
        EditText password = login.findViewById(R.id.etPassword);
        // With both fields empty, login only sets an error on the number field.
        click(login.findViewById(R.id.tvLogin));
        assertNotNull(number.getError());

        // Valid credentials are still refused with the token-not-generated toast while no device
        // token has been stored.
        number.setText("9000000002");
        password.setText("student123");
        click(login.findViewById(R.id.tvLogin));
        assertEquals(app.getString(R.string.try_again_token_not_generated), ShadowToast.getTextOfLatestToast());

        // Delivering a token through the messaging service's onNewToken is what puts it into
        // PreferenceManager, and the asserts that follow depend on it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceManager.getDeviceToken());
        password.setText("wrong");
        click(login.findViewById(R.id.tvLogin));
        // The refusal arrives from the server asynchronously and shows in a dialog, so its text is
        // polled rather than read once.
        waitFor(() -> dialogText().contains("Invalid mobile number or password"));
        // Dismissed so later dialogText checks cannot match this old message.
        ShadowDialog.getLatestDialog().dismiss();

        password.setText("student123");
        click(login.findViewById(R.id.tvLogin));
        // The right password opens the student home, stores USER_STUDENT and sets the current user
        // to the seeded student with id "2".
        nextStarted(MainStudentActivity.class);
        assertEquals(Constant.USER_STUDENT, PreferenceManager.getUserType());
        assertEquals("2", Constant.currentUser.id);

        // A second login screen is built and switched to the teacher side with teacher_MRB, so the
        // same fields lead to MainActivity and user id "1".
        LoginActivity teacher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(teacher.findViewById(R.id.teacher_MRB));
        ((EditText) teacher.findViewById(R.id.etNumber)).setText("9000000001");
        ((EditText) teacher.findViewById(R.id.etPassword)).setText("teacher123");
        click(teacher.findViewById(R.id.tvLogin));
        nextStarted(MainActivity.class);
        assertEquals(Constant.USER_TEACHER, PreferenceManager.getUserType());
        assertEquals("1", Constant.currentUser.id);
    }

    @Test
    public void unverifiedStudentVerifiesOtpAfterWrongOneAndResend() {
        String mobile = "9111111201";
        // Registers a fresh mobile straight through the API and blocks for the reply, so the
        // account exists without OTP verification before login is tried.
        ApiClientStudent.getClient().create(InterfaceApiStudent.class).register(mobile, "secret1", "Shah", "Nila",
                "City School", "2011-01-01", "gujarati", "10", "nila@example.com", "Surat", "Surat", "Gujarat", "").blockingFirst();
        // Stored directly so this login is not refused for lack of a device token.
        PreferenceManager.putDeviceToken("fcm-token-2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        click(login.findViewById(R.id.tvLogin));
        // An unverified account gets OtpVerifyActivity marked FROM_LOGIN instead of the home
        // screen.
        Intent intent = nextStarted(OtpVerifyActivity.class);
        assertEquals(Constant.FROM_LOGIN, intent.getStringExtra("from"));

        // The captured intent builds the OTP screen, which sends a code on start and reports it as
        // "OTP sent to" the mobile.
        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class, intent).setup().get();
        waitFor(() -> dialogText().contains("OTP sent to " + mobile));
        ((EditText) otp.findViewById(R.id.etOtp)).setText("wrong");
        click(otp.findViewById(R.id.tvVerify));
        waitFor(() -> dialogText().contains("Invalid OTP"));

        // After the wrong code, a resend sends a new one, and server.lastSms reads the most recent
        // SMS for that mobile, which is the code this verify uses.
        click(otp.findViewById(R.id.tvResendOtp));
        waitFor(() -> dialogText().contains("OTP sent to " + mobile));
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.lastSms(mobile));
        click(otp.findViewById(R.id.tvVerify));
        nextStarted(MainStudentActivity.class);
    }

    @Test
    public void forgotPasswordSendsANewOne() {
        // The userType extra tells the screen which side's account to look up.
        Intent intent = new Intent(app, ForgotPasswordActivity.class).putExtra("userType", Constant.USER_STUDENT);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.etMobile)).setText("9000000009");
        // 9000000009 is not a seeded mobile, so the server answers with a "not registered"
        // message.
        click(forgot.findViewById(R.id.tvSubmit));
        waitFor(() -> dialogText().contains("not registered"));

        ((EditText) forgot.findViewById(R.id.etMobile)).setText("9000000002");
        click(forgot.findViewById(R.id.tvSubmit));
        nextStarted(LoginActivity.class);
        // The new password is read from the last SMS sent to the mobile and proved by logging in
        // with it through the API.
        clsUser user = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check("9000000002", server.lastSms("9000000002"), "fcm-token-3").blockingFirst();
        assertTrue(user.responsesuccess);
    }

    @Test
    public void pushMessageOpensTheScreenOfItsUserType() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Parallel arrays: types[i] is the user_type sent in round i, and screens[i] is the
        // activity its notification must open.
        String[] types = {"Student", "Teacher"};
        Class<?>[] screens = {NotificationListActivityStudent.class, MainActivity.class};
        for (int i = 0; i < types.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "sender-1");
            // The gcm.notification keys give the RemoteMessage a notification payload whose title
            // and body the service reads.
            bundle.putString("gcm.notification.e", "1");
            bundle.putString("gcm.notification.title", "New paper " + i);
            bundle.putString("gcm.notification.body", "A paper is ready");
            bundle.putString("user_type", types[i]);
            service.onMessageReceived(new RemoteMessage(bundle));
            // Both rounds read notification id 0; the title carries i, so the second round proves
            // the check sees the newer notification.
            Notification notification = shadowOf(nm).getNotification(0);
            assertEquals("New paper " + i, notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Default", notification.getChannelId());
            // The saved intent of the content PendingIntent is what a tap would launch, and its
            // component must be the screen for that user type.
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(screens[i].getName(), opens.getComponent().getClassName());
        }
    }

    @Test
    public void downloadTaskSavesPaperBookAndPictureInTheirFolders() {
        // The storage state is set to mounted before the downloads are started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView paperButton = new TextView(activity);
        ImageView bookImage = new ImageView(activity);
        // Each DownloadTask gets a different target view: the paper reports through a TextView,
        // the book through an ImageView, and the post picture through neither.
        new DownloadTask(activity, Constant.URL_MAIN + "files/paper/2.pdf", Constant.PAPER_DOWNLOAD, paperButton, null, null);
        new DownloadTask(activity, Constant.URL_MAIN + "files/book/1.pdf", Constant.BOOK_DOWNLOAD, null, null, bookImage);
        new DownloadTask(activity, Constant.URL_MAIN + "files/img/post_3.png", Constant.POST_PICTURE_DOWNLOAD, null, null, null);
        // Expected paths are the external storage root plus each directory string resource plus
        // the file name from the URL.
        File root = Environment.getExternalStorageDirectory();
        File paper = new File(root + app.getString(R.string.paper_download_directory), "2.pdf");
        File book = new File(root + app.getString(R.string.book_download_directory), "1.pdf");
        File picture = new File(root + app.getString(R.string.post_picture_directory), "post_3.png");
        // The downloads finish asynchronously, so this waits for all three signs: the paper button
        // reads "Open Paper", the book image has a drawable and the picture file is not empty.
        waitFor(() -> "Open Paper".contentEquals(paperButton.getText()) && bookImage.getDrawable() != null
                && picture.length() > 0);
        assertTrue(paper.length() > 0 && book.length() > 0);
        // When its download finishes, the book's ImageView shows the ic_preview drawable.
        assertEquals(R.drawable.ic_preview, shadowOf(bookImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void coinsAndPlanEndUnpaidUntilTheGatewayPays() {
        loggedInStudent();
        AddPointsActivity points = Robolectric.buildActivity(AddPointsActivity.class).setup().get();
        // Picks the 100-coin option; submitting with the gateway unreachable ends in a "Failed"
        // toast and adds no coins.
        click(points.findViewById(R.id.tv100));
        click(points.findViewById(R.id.tvSubmit));
        waitFor(() -> "Failed: Payment service unreachable".equals(ShadowToast.getTextOfLatestToast()));
        // A gateway is called with the context, the payment JSON and an outcome callback;
        // reporting paid with an order and payment id leads to the coins-added dialog.
        InstamojoPay.gateway = (context, pay, outcome) -> outcome.paid("order-1", "pay-1");
        click(points.findViewById(R.id.tvSubmit));
        waitFor(() -> dialogText().contains("coins added to your wallet"));

        InstamojoPay.gateway = InstamojoPay.UNREACHABLE;
        // Clears the earlier failure toast so the next waitFor cannot pass on the old one.
        ShadowToast.reset();
        PlanActivityStudent plan = Robolectric.buildActivity(PlanActivityStudent.class).setup().get();
        RecyclerView plans = plan.findViewById(R.id.recyclerViewPlan);
        waitFor(() -> plans.getChildCount() > 0);
        click(plans.getChildAt(0).findViewById(R.id.tvPlanPurchase));
        waitFor(() -> "Failed: Payment service unreachable".equals(ShadowToast.getTextOfLatestToast()));
        // This gateway changes the payment JSON's amount to "1" before reporting it paid, and the
        // screen must then refuse to activate the plan.
        InstamojoPay.gateway = (context, pay, outcome) -> {
            try {
                pay.put("amount", "1");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            outcome.paid("order-2", "pay-2");
        };
        click(plans.getChildAt(0).findViewById(R.id.tvPlanPurchase));
        waitFor(() -> dialogText().contains("the plan was not activated"));
        // Paying without altering the JSON activates the plan.
        InstamojoPay.gateway = (context, pay, outcome) -> outcome.paid("order-3", "pay-3");
        click(plans.getChildAt(0).findViewById(R.id.tvPlanPurchase));
        waitFor(() -> dialogText().contains("Plan activated successfully"));

        WalletActivityStudent wallet = Robolectric.buildActivity(WalletActivityStudent.class).setup().get();
        TextView balance = wallet.findViewById(R.id.coin_balance);
        // The wallet reloads from the server, so the balance is polled until it reads 1200, and
        // the validity text must name Std 9.
        waitFor(() -> "1200".contentEquals(balance.getText()));
        assertTrue(((TextView) wallet.findViewById(R.id.tvLoginValidity)).getText().toString().contains("Std 9 valid till"));
    }

    /** Logs the seeded student in through the app's API interface, as LoginActivity stores it. */
    private void loggedInStudent() {
        // Calls login_check with mobile, password and device token, as the login screen would.
        clsUser user = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check("9000000002", "student123", "fcm-token-4").blockingFirst();
        // signIn records the first result's userInfo as a student, so the screens built next act
        // as that user.
        signIn(user.responseresult.get(0).userInfo, Constant.USER_STUDENT);
    }

    /** All texts of the latest dialog shown, if it is still showing. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog exists or the latest one is closed, so contains checks just stay
        // false until a message shows.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, each followed by a
     * newline, in child order.
     */
    private static String texts(View view) {
        // For example, a dialog whose title TextView reads "Error" and whose message reads
        // "Invalid OTP" gives "Error\nInvalid OTP\n".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
