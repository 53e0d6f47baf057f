package app.download;

import android.view.View;

/**
 * The clicks that the hub listeners (com.amplifyframework.devmenu.b_2, app.listeners.ClickHandler)
 * serve: their constructors take these adapters and a row's item. The hubs come into the build last,
 * so they are reached by name; until then such a row has no click.
 */
public final class HubClick {
    private HubClick() {
    }

    /** The hub b_2 for (handler, item), or null while it is not in the build. */
    public static View.OnClickListener of(Object handler, Class<?> handlerType, Object item, Class<?> itemType) {
        return hub("com.amplifyframework.devmenu.b_2", new Class<?>[]{handlerType, itemType}, handler, item);
    }

    public static View.OnClickListener hub(String name, Class<?>[] types, Object... args) {
        try {
            return (View.OnClickListener) Class.forName(name).getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
