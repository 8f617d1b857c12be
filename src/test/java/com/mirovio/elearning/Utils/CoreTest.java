package com.mirovio.elearning.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void storedUserIsLoadedIntoCurrentUserAndLogoutKeepsTheDeviceToken() {
        PreferenceManager.putDeviceToken("token-1");
        clsUser.UserInfoEntity user = new clsUser.UserInfoEntity();
        user.id = "7";
        user.status = Constant.USER_VERIFY;
        PreferenceManager.setUser(user);
        PreferenceManager.setUserType(Constant.USER_STUDENT);

        PreferenceManager.getUser_2();
        assertEquals("7", Constant.currentUser.id);
        assertEquals(Constant.USER_VERIFY, Constant.currentUser.status);

        PreferenceManager.clearAllData();
        assertEquals("", PreferenceManager.getUserType());
        assertEquals("", Constant.currentUser.id);
        assertEquals("token-1", PreferenceManager.getDeviceToken());
    }

    @Test
    public void downloadedPaperIsFoundInItsFolderAndMarked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView paperButton = new TextView(activity);
        assertNull(Utils.checkFileAvailable(activity, "/p1.pdf", Constant.PAPER_DOWNLOAD, paperButton, null, null));

        File folder = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.paper_download_directory));
        folder.mkdirs();
        new File(folder, "p1.pdf").createNewFile();

        assertNotNull(Utils.checkFileAvailable(activity, "/p1.pdf", Constant.PAPER_DOWNLOAD, paperButton, null, null));
        assertEquals("Open Paper", paperButton.getText().toString());
        assertNull(Utils.checkFileAvailable(activity, "/p1.pdf", Constant.BOOK_DOWNLOAD, null, null, null));
    }
}
