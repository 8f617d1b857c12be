/*
 * Robolectric tests in which the signed-in teacher edits profile fields, changes the profile photo
 * through the cropper, and publishes feed posts of each type. After each action, the tests check
 * the screen and what the server kept. @GraphicsMode NATIVE gives real bitmap encoding and
 * decoding, so created PNGs and cropped images have real pixels and sizes. storedTeacher logs in
 * again through the API to read the server's copy of the teacher after an edit. setUp starts a
 * StubServer, stores a device token and signs in. tearDown puts back the default locale and stops
 * the server.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Fragment.HomeFragment;
import com.mirovio.elearning.Fragment.ProfileFragment;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.adapter.TimelinePostAdapter;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import droidninja.filepicker.FilePickerConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import stubserver.StubServer;

import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.findButton;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.row;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeded teacher (id 1) edits his profile and changes its photo, and posts to the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherContentTest {
    private StubServer server;
    private Application app;
    /**
     * The default locale is captured when the test instance is built, before any test changes it,
     * so tearDown can restore it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        server = startServer(0);
        app = RuntimeEnvironment.getApplication();
        // The token must be stored before storedTeacher runs, because its login passes
        // PreferenceManager.getDeviceToken.
        PreferenceManager.putDeviceToken("test-device-token");
        // The signed-in user is the server's own record, so profile screens start from the stored
        // values.
        signIn(storedTeacher(), Constant.USER_TEACHER);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        server.stop();
    }

    @Test
    public void profileFieldIsEditedAndPhotoChangedThroughTheCropper() throws Exception {
        // With a French default locale, date parsing and formatting on the profile screen must
        // still give the right date.
        Locale.setDefault(Locale.FRENCH);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof HomeFragment);
        click(shown(main).getView().findViewById(R.id.llProfile));
        waitFor(() -> shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();

        click(profile.findViewById(R.id.llDOB));
        DatePicker birthDate = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker.getMonth is zero-based, so the month shown here is one less than the calendar
        // month.
        assertEquals("1985-3-12", birthDate.getYear() + "-" + birthDate.getMonth() + "-" + birthDate.getDayOfMonth());
        // The picker is dismissed so the next dialog lookup finds the medium dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();
        click(profile.findViewById(R.id.llMedium));
        Dialog medium = ShadowDialog.getLatestDialog();
        Spinner standards = medium.findViewById(R.id.spinnerStd);
        // The standards list for the teacher's current medium has 2 entries.
        waitFor(() -> standards.getCount() == 2);
        ((Spinner) medium.findViewById(R.id.spinnerMedium)).setSelection(1);
        // Choosing the second medium reloads the standards, which then have 3 entries.
        waitFor(() -> standards.getCount() == 3);
        // Cancel leaves medium and standard unsaved, which is why std is still "10" below.
        click(medium.findViewById(R.id.tvEditCancel));

        click(profile.findViewById(R.id.llSchool));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etName)).setText("New Era School");
        click(edit.findViewById(R.id.tvEditOK));
        // The local user is updated once the save reply arrives.
        waitFor(() -> "New Era School".equals(Constant.currentUser.school));
        // A fresh login confirms that the server kept the new school and left the standard as it
        // was.
        assertEquals("New Era School", storedTeacher().school);
        assertEquals("10", storedTeacher().std);
        assertEquals("New Era School", ((TextView) profile.findViewById(R.id.tvSchool)).getText().toString());

        // The source image is 100x50 and is written to the app's external files directory, so the
        // picker result can point at it.
        File picked = picture(new File(app.getExternalFilesDir(null), "me.png"), 100, 50);
        String oldPhoto = Constant.currentUser.profile_photo;
        click(profile.findViewById(R.id.llProfilePhoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvChange));
        ShadowActivity shadowMain = shadowOf(main);
        Intent pick = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Handing the picked file back to the main activity makes it start the cropper for a
        // result.
        shadowMain.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowMain.getNextStartedActivityForResult().intent;
        // The cropper runs as a separate activity built from that intent. Its Crop button finishes
        // it with a result.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        click(findButton(crop.getWindow().getDecorView(), "Crop"));
        waitFor(crop::isFinishing);
        // The cropper's result code and intent are passed back to the main activity, which then
        // uploads the cropped image.
        shadowMain.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload is complete when profile_photo points at a new URL.
        waitFor(() -> !oldPhoto.equals(Constant.currentUser.profile_photo));
        assertEquals(Constant.currentUser.profile_photo, storedTeacher().profile_photo);
        // The stored image is fetched from that URL. It is 80x40, which keeps the 2:1 shape of the
        // 100x50 source.
        try (InputStream in = new URL(Constant.currentUser.profile_photo).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(80, stored.getWidth());
            assertEquals(40, stored.getHeight());
        }

        // Clearing dob on the live user covers reopening the picker when no date is stored.
        Constant.currentUser.dob = "";
        // Back returns to HomeFragment, and opening the profile again rebuilds ProfileFragment
        // with the cleared date.
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof HomeFragment);
        click(shown(main).getView().findViewById(R.id.llProfile));
        waitFor(() -> shown(main) instanceof ProfileFragment);
        click(shown(main).getView().findViewById(R.id.llDOB));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void newPostOfEachTypeFromTheFeedShowsInIt() throws Exception {
        // Camera and write permissions are granted up front, so picking media does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        File video = new File(storage, "lesson.mp4");
        // The video is just these few bytes, and the upload check below compares them byte for
        // byte.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // files and layouts are indexed by post type position in spinnerPostType. Positions 0 and
        // 3 have no file to pick.
        File[] files = {null, picture(new File(storage, "board.png"), 60, 40), video, null};
        int[] layouts = {R.id.linearLayoutTextHomePost, R.id.linearLayoutImageHomePost,
                R.id.linearLayoutVideoHomePost, R.id.linearLayoutYouTubeVideoHomePost};

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_teacher);
        // Choosing the feed entry shows HomeFragmentStudent, which has the new-post button.
        nav.getMenu().performIdentifierAction(R.id.nav_feed, 0);
        waitFor(() -> shown(main) instanceof HomeFragmentStudent);
        for (int i = 0; i < layouts.length; i++) {
            click(shown(main).getView().findViewById(R.id.fabNewPost));
            NewSocialPostActivity post = Robolectric.buildActivity(NewSocialPostActivity.class,
                    nextStarted(NewSocialPostActivity.class)).setup().get();
            Spinner subject = post.findViewById(R.id.spinnerSubject);
            TextView tvSubject = post.findViewById(R.id.tvSubject);
            // The form is ready once the subject spinner's selection is mirrored in tvSubject.
            waitFor(() -> String.valueOf(subject.getSelectedItem()).equals(tvSubject.getText().toString()));
            if (i == 0) {
                // Only on the first pass: the medium spinner has 2 entries, and an empty
                // permission result gives the denied toast.
                assertEquals(2, ((Spinner) post.findViewById(R.id.spinnerMedium)).getCount());
                post.onRequestPermissionsResult(Constant.CAMERA_PERMISSION_REQUEST_CODE, new String[0], new int[0]);
                assertEquals(app.getString(R.string.permission_denide), ShadowToast.getTextOfLatestToast());
            }
            ((Spinner) post.findViewById(R.id.spinnerPostType)).setSelection(i);
            idle();
            // After the post type changes, tvSubject must fill its parent's height.
            assertEquals(tvSubject.getHeight(), ((View) tvSubject.getParent()).getHeight());
            if (files[i] != null) {
                click(post.findViewById(R.id.viewPostTypeHint));
                // For file types, tapping the hint starts a picker for a result. Its reply carries
                // the chosen path in a one-item KEY_SELECTED_MEDIA list.
                Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
                shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                        FilePickerConst.KEY_SELECTED_MEDIA, new ArrayList<>(Collections.singletonList(files[i].getPath()))));
                if (i == 1) {
                    // The image type also shows an alert dialog, which is closed with its negative
                    // button before the form is filled.
                    click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
                }
            } else if (i == 3) {
                ((EditText) post.findViewById(R.id.etPostTypeData)).setText("https://www.youtube.com/watch?v=Qm7Zx2LpVt4");
            }
            String body = "Post number " + i;
            ((EditText) post.findViewById(R.id.etTitle)).setText("Lesson " + i);
            ((EditText) post.findViewById(R.id.etDescription)).setText(body);
            // The terms checkbox is ticked before tvPost, and the activity finishing is taken as
            // the post being accepted.
            click(post.findViewById(R.id.cbTermAndCondition));
            click(post.findViewById(R.id.tvPost));
            waitFor(post::isFinishing);

            // Selecting the feed again reloads the list, and the newest post is expected at row 0.
            nav.getMenu().performIdentifierAction(R.id.nav_feed, 0);
            RecyclerView list = shown(main).getView().findViewById(R.id.main_recycler);
            // Text posts show their body in textHomePost. Every other type shows it in tvCaption.
            int bodyView = i == 0 ? R.id.textHomePost : R.id.tvCaption;
            waitFor(() -> body.equals(((TextView) row(list, 0).findViewById(bodyView)).getText().toString()));
            assertEquals(View.VISIBLE, row(list, 0).findViewById(layouts[i]).getVisibility());
            if (i == 3) {
                WebView player = row(list, 0).findViewById(R.id.webViewHomePost);
                // The row's web view loads YOUTUBE_URL followed by the id taken from the typed
                // link.
                assertEquals(Constant.YOUTUBE_URL + "Qm7Zx2LpVt4", shadowOf(player).getLastLoadedUrl());
            }
            if (i == 2) {
                // For the video post, the row's more menu offers a preview. It starts
                // ImagePreviewActivity with the video type, and that activity shows videoPreview.
                click(row(list, 0).findViewById(R.id.imgMore));
                click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPreview));
                Intent preview = nextStarted(ImagePreviewActivity.class);
                assertEquals(Constant.S_TYPE_VIDEO, preview.getStringExtra(Constant.S_PreviewType));
                assertEquals(View.VISIBLE, Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get()
                        .findViewById(R.id.videoPreview).getVisibility());
            }
            if (files[i] != null) {
                // The uploaded file is downloaded from the first post's post_file URL and must
                // match the picked file byte for byte.
                try (InputStream in = new URL(((TimelinePostAdapter) list.getAdapter()).getPosts().get(0).post_file).openStream()) {
                    assertArrayEquals(Files.readAllBytes(files[i].toPath()), in.readAllBytes());
                }
            }
        }
    }

    /** The teacher as the server stores him, read by logging in. */
    private clsUser.UserInfoEntity storedTeacher() {
        // The login blocks the test thread and reads the first entry of responseresult. An empty
        // result list would throw instead of returning a user.
        return ApiClient.getClient().create(InterfaceApi.class)
                .login_check("9000000001", "teacher123", PreferenceManager.getDeviceToken()).blockingFirst().responseresult.get(0).userInfo;
    }

    /**
     * Writes a solid blue PNG of the given size to file and returns that same file so callers can
     * use it inline. The quality value has no effect for PNG.
     */
    private static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the fragment currently in the main container, which the tests use to tell which
     * screen is showing.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
