package com.mirovio.elearning;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mirovio.elearning.Services.MyFirebaseMessagingService;
import com.mirovio.elearning.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start command: starts the server stand-in, delivers a device token as FCM would,
 * launches the launcher activity under Robolectric against the server and saves a picture of the
 * first screen in target/login-screen.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer(Integer.getInteger("port", 0));
        try {
            Robolectric.buildService(MyFirebaseMessagingService.class).get().onNewToken("device-token-start");

            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File picture = new File("target", "login-screen.png");
            picture.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("App started against " + Constant.URL_MAIN + "; first screen saved in " + picture.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
