package app.listeners;

import android.view.View;

import java.lang.reflect.Constructor;

import app.logging.Logger;

/**
 * The lead's hub listeners (ClickHandler, com.amplifyframework.devmenu.b_2), and the first-commit
 * listeners that name them or a screen still to come, join the build last: the live screens build
 * them by name until then (null, an inert control, while the class is not in the build). Once they
 * compile, each call here is one plain "new X(args)".
 */
public final class Hubs {
    public static View.OnClickListener listener(String className, Object... args) {
        try {
            for (Constructor<?> c : Class.forName(className).getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                boolean fits = types.length == args.length;
                for (int i = 0; fits && i < types.length; i++)
                    fits = args[i] == null || (types[i] == int.class ? Integer.class : types[i]).isInstance(args[i]);
                if (fits) return (View.OnClickListener) c.newInstance(args);
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            Logger.log("not in the build yet: " + className);
        }
        return null;
    }

    private Hubs() {
    }
}
