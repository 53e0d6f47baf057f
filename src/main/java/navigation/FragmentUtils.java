/*
 * A static helper only; replaceFragment needs a FragmentActivity and queues an asynchronous
 * replace under the given tag, which Back later pops.
 */
package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment navigation of the app's screens. */
public final class FragmentUtils {
    /**
     * Private, so the helper is never instantiated.
     */
    private FragmentUtils() {
    }

    /** Shows fragment in the container id of activity (a FragmentActivity), on the back stack under tag. */
    public static void replaceFragment(Activity activity, int id, Fragment fragment, String tag) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(id, fragment, tag).addToBackStack(tag).commit();
    }
}
