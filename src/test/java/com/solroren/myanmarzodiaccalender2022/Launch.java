/*
 * Runs the app from its launcher entry point under Robolectric and provides the helpers the screen
 * tests share. These start the stub server, read the stub data the way the app parses it, open an
 * activity from an intent, and run the main looper until a condition holds. Each opener runs the
 * activity's full setup and then idles the looper, and every wait for work from other threads goes
 * through idleUntil's polling.
 */
package com.solroren.myanmarzodiaccalender2022;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.ads.AppConfig;
import com.google.gson.Gson;
import server.StartupDataServer;

/**
 * The start command (README): starts the startup-data server, launches the manifest's launcher
 * activity as a phone would, runs the main looper until the splash has opened the next screen, and
 * prints that screen's class and the texts it shows. Its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        HttpServer server = startServer();
        try {
            Activity splash = launch();
            // peek leaves the intent queued, so the next line can still take it with
            // getNextStartedActivity.
            idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Activity screen = open(shadowOf(splash).getNextStartedActivity());
            System.out.println(screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
        } finally {
            server.stop(0);
        }
    }

    /** The startup-data server at the STARTUP_DATA_URL setting, serving stubs/data. */
    public static HttpServer startServer() throws Exception {
        // If STARTUP_DATA_URL is unset, URI.create fails with a NullPointerException before any
        // server starts.
        return StartupDataServer.start(URI.create(System.getenv("STARTUP_DATA_URL")), Paths.get("stubs/data"));
    }

    /** The served startup data, read as the splash reads it. */
    public static AppConfig servedData() throws Exception {
        String url = System.getenv("STARTUP_DATA_URL");
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/startup.json")), StandardCharsets.UTF_8);
        // Replaces every {{base}} placeholder with the setting cut at its last slash, so a setting
        // ending in /startup.json yields everything before that final segment.
        return new Gson().fromJson(json.replace("{{base}}", url.substring(0, url.lastIndexOf('/'))), AppConfig.class);
    }

    /** Starts the manifest's launcher activity as the home screen of a phone would. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static Activity open(Intent intent) throws Exception {
        // The activity class is loaded from the intent's explicit component, so an intent without
        // a component throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, as the work of other threads reaches it, until done, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. The do-while idles and checks at least once, and on
        // timeout the method returns without error, leaving the caller's own assertions to report
        // the failure.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The pause lets background threads post their results before the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text prints that text; any other view, or a TextView with no text,
        // prints its content description if it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
