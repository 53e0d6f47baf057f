// Stand-in for ExoPlayer's ExoFlags (its Builder keeps its fields private), as ActionRunnable case 4 reads it.
package app.events;

import android.util.SparseBooleanArray;

public final class Flags {
    public static final class Builder {
        public final SparseBooleanArray values = new SparseBooleanArray();
        public boolean built;
    }
}
