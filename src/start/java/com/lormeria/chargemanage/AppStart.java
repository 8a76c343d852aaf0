package com.lormeria.chargemanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lormeria.chargemanage.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on its host, Robolectric: starts the stand-in server, points the app at it, then
 * does what a phone does on a tap of the launcher icon (the Application from the manifest, then the
 * launcher activity from the launcher intent) and writes a PNG of each window it shows.
 * Run it with the README's start command; -Dport picks the server's port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("port", 18080));
        System.setProperty("chargemanage.host", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("chargemanage.sys.host", "http://127.0.0.1:" + server.port() + "/api/");
        System.setProperty("chargemanage.qiniu.host", "http://127.0.0.1:" + server.port() + "/qiniu/");
        System.out.println("Stand-in server: http://127.0.0.1:" + server.port() + "/");
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File("target/start");
        dir.mkdirs();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = draw(screen, null);
        save(bitmap, new File(dir, "1-" + cls.getSimpleName() + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(draw(screen, dialog.getWindow().getDecorView()), new File(dir, "2-" + cls.getSimpleName() + "-dialog.png"));
        }
    }

    /** The screen, and a dialog window centred over it behind a dim, as the phone shows them. */
    private static Bitmap draw(View screen, View dialog) {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }
}
