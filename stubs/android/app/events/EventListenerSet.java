// Stand-in for ExoPlayer's ListenerSet (its ListenerHolder keeps its fields private), as ActionRunnable case 4 reads it.
package app.events;

public final class EventListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    public static final class Holder {
        public final Object listener;
        public final Flags.Builder flags = new Flags.Builder();
        public boolean eventPending;
        public boolean released;

        public Holder(Object listener) {
            this.listener = listener;
        }
    }
}
