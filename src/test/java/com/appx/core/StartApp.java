/*
 * Runs the app under Robolectric like a launcher. It starts the ApiServer and builds an intent for
 * the activity named by the activity property, with extras parsed from the extras property. It
 * then keeps opening whichever activity each screen starts, until a started intent names no
 * component. The last screen's visible views are printed as an indented tree with ids and texts,
 * and its decor view is drawn with native graphics into a PNG at the path in the screen property.
 */
package com.appx.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the API stand-in (stubs/api, port -Dapi.port, 8089 by default),
 * opens -Dactivity (the launcher by default) with -Dextras
 * (key=text, key:i=number, key:b=true, comma-separated), follows the screens it opens, prints the
 * visible views and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Copying the default port into api.port before TestApi.start makes the server listen on a
        // fixed port instead of the free port 0 that the tests use.
        System.setProperty("api.port", System.getProperty("api.port", String.valueOf(stubs.api.ApiServer.DEFAULT_PORT)));
        TestApi.start();
        Intent intent = new Intent().setClassName("com.life.timecourses",
                System.getProperty("activity", "com.appx.core.activity.SplashActivity"));
        // Each entry is key=value. A key ending in :i becomes an int and one ending in :b a
        // boolean, with the suffix removed: "page:i=2" puts int 2 under "page". An empty property
        // splits into one empty string, which is skipped. An entry without "=" leaves kv with one
        // element, and reading kv[1] throws.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            String[] kv = extra.split("=", 2);
            if (kv[0].endsWith(":i")) intent.putExtra(kv[0].substring(0, kv[0].length() - 2), Integer.parseInt(kv[1]));
            else if (kv[0].endsWith(":b")) intent.putExtra(kv[0].substring(0, kv[0].length() - 2), Boolean.parseBoolean(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = open(intent);
        // Intents without a component, such as implicit ones, end the chain, and so does a screen
        // that starts nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            activity = open(next);
        }
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap rejects a zero width or
        // height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + System.getProperty("screen", "target/screen.png"));
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what setup posted, so any activity the screen starts right away is recorded before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
