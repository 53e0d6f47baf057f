/*
 * Test helpers for the live-class tests. start must run first in each test: it resets shared state
 * and signs in. await and idle then drive Robolectric's main looper so that asynchronous answers
 * get delivered. courseClasses and fromCourse walk from a fresh buyer's home screen to the
 * course's classes screen or one of its controls. ref and read reach a Firebase database by its
 * URL, and read depends on idle to deliver the first listener callback before it returns.
 */
package com.appx.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.appx.core.TestApi;
import com.life.timecourses.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.function.BooleanSupplier;

/** Helpers of the live-class tests (issue 10). */
public final class LiveSupport {
    /**
     * Database URL for ref and read; FirebaseDatabase.getInstance keeps one instance per URL, so
     * every caller passing this constant shares the same tree.
     */
    public static final String LIVE_DB = "https://live-database.example/";
    /**
     * Suffix counter for newId, so two ids made within the same nanoTime reading still differ.
     */
    private static int ids;

    /**
     * The API stand-in, signed in as user 1; drops the view-model factory that androidx keeps in a
     * static field (it holds the first test's Application).
     */
    public static void start() throws Exception {
        com.appx.core.TestApi.start();
        // The field is looked up by its private name, so start throws NoSuchFieldException if
        // androidx renames it; nulling it makes the next factory lookup build a new one for the
        // current Application, which must happen after TestApi.start and before signIn.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        com.appx.core.TestApi.signIn("1");
    }

    /** A live id no other test uses: the database stand-in keeps its tree for the whole run. */
    public static String newId() {
        // Pre-increment makes the first suffix 1, giving for instance "t<nanos>-1", then
        // "t<nanos>-2".
        return "t" + System.nanoTime() + "-" + ++ids;
    }

    /** Runs the main looper until done (at most 3 s), so that HTTP answers land. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once; 150 rounds of 20 ms cap the wait near 3000 ms, and a timeout returns silently so
        // the caller's own assertion reports it.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** A course's classes as a new user who bought it reaches them: home, "My courses", the course's row. */
    public static LiveClassesActivity courseClasses(int courseId) throws Exception {
        // The course must be owned before navigating, otherwise My courses would have no row for
        // it.
        CoursesSupport.buy(CoursesSupport.newUser(), 1, courseId);
        MyCourseActivity mine = TestApi.fromHome(MyCourseActivity.class, R.id.home_my_courses);
        LinearLayout list = mine.findViewById(R.id.item_list);
        // The list fills asynchronously; if it stays empty, getChildAt(0) is null and the open
        // below fails.
        await(() -> list.getChildCount() > 0);
        // Takes the first row, so it relies on the bought course being listed first.
        return TestApi.open(mine, list.getChildAt(0), LiveClassesActivity.class);
    }

    /** The screen that a control of the course's classes opens. */
    public static <T extends Activity> T fromCourse(int courseId, int control, Class<T> screen) throws Exception {
        LiveClassesActivity classes = courseClasses(courseId);
        return TestApi.open(classes, classes.findViewById(control), screen);
    }

    public static void idle() {
        // Runs the tasks already queued on the paused main looper that are due now; it does not
        // move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DatabaseReference ref(String url, String path) {
        // child accepts a slash-separated path, so nested nodes can be reached in one call.
        return FirebaseDatabase.getInstance(url).getReference().child(path);
    }

    /** The value at path now (null when there is none), as the app's listeners get it. */
    public static DataSnapshot read(String url, String path) {
        // A one-element array lets the anonymous listener write a result into a local that is
        // effectively final.
        DataSnapshot[] got = new DataSnapshot[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        DatabaseReference ref = ref(url, path);
        // Adding a value listener queues a first callback; idle delivers it, and removing the
        // listener right after stops later changes from overwriting the result.
        ref.addValueEventListener(listener);
        idle();
        ref.removeEventListener(listener);
        return got[0];
    }

    /**
     * Only static helpers, so no instances.
     */
    private LiveSupport() {
    }
}
