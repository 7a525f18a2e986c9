package com.torrovo.circuit.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovo.circuit.standin.StandInHttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CertificateKeystore;
import unnamed.IdentityStore;
import unnamed.ServerConfigStore;
import unnamed.SessionStore;
import unnamed.SharedPreferencesStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): {@code mvn test-compile exec:exec} runs {@link Launch}
 * under Robolectric in a forked JVM. It starts the loopback HTTPS stand-in, accepts its
 * certificate the way a user does (the store of accepted certificates), stores its address as the
 * app's server setting (SessionStore.serverUrl, which the sign-in looks emails up on), launches
 * the manifest's launcher activity, follows the activities it starts, prints the visible texts of
 * the screen reached and saves a screenshot under target/.
 */
public final class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("START FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the app from its launcher, as a phone starts it. */
    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            StandInHttpServer server = StandInHttpServer.start();
            CertificateKeystore.saveChain(StandInHttpServer.certificateChain());
            // the app's server setting (SessionStore.serverUrl), in the store the graph reads
            SharedPreferencesStore store = new SharedPreferencesStore(app.getSharedPreferences("circuit", Context.MODE_PRIVATE));
            new SessionStore(store, new ServerConfigStore(store), new IdentityStore(store)).setServerUrl(server.getAddress());
            System.out.println("Stand-in server: https://" + server.getAddress());
            System.out.println("Application: " + app.getClass().getName());

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launch);
            // follow the activities each screen starts, as the system would
            for (int hop = 0; hop < 10; hop++) {
                ShadowLooper.idleMainLooper();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = start(next);
            }
            ShadowLooper.idleMainLooper();
            report(activity);
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            String name = intent.getComponent().getClassName();
            System.out.println("Starting " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(cls, intent).setup().get();
        }

        private static void report(Activity activity) throws Exception {
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen reached: " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("  text: " + text);
            }
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }

        private static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                CharSequence hint = ((TextView) view).getHint();
                if (text != null && text.length() > 0) {
                    texts.add(text.toString());
                } else if (hint != null && hint.length() > 0) {
                    texts.add("(hint) " + hint);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }
    }
}
