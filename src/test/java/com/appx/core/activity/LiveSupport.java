package com.appx.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.function.BooleanSupplier;

/** Helpers of the live-class tests (issue 10). */
public final class LiveSupport {
    public static final String LIVE_DB = "https://live-database.example/";
    private static int ids;

    /**
     * The API stand-in, signed in as user 1; drops the view-model factory that androidx keeps in a
     * static field (it holds the first test's Application).
     */
    public static void start() throws Exception {
        com.appx.core.TestApi.start();
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        com.appx.core.TestApi.signIn("1");
    }

    /** A live id no other test uses: the database stand-in keeps its tree for the whole run. */
    public static String newId() {
        return "t" + System.nanoTime() + "-" + ++ids;
    }

    /** Runs the main looper until done (at most 3 s), so that HTTP answers land. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DatabaseReference ref(String url, String path) {
        return FirebaseDatabase.getInstance(url).getReference().child(path);
    }

    /** The value at path now (null when there is none), as the app's listeners get it. */
    public static DataSnapshot read(String url, String path) {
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
        ref.addValueEventListener(listener);
        idle();
        ref.removeEventListener(listener);
        return got[0];
    }

    private LiveSupport() {
    }
}
