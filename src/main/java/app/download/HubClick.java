package app.download;

import android.view.View;

/**
 * A hub listener (com.amplifyframework.devmenu.b_2, app.listeners.CourseCouponClickListener) whose
 * constructor is picked by the caller's runtime class (BuyingActivity, CallBackRequest): null when
 * that class has no such constructor.
 */
public final class HubClick {
    private HubClick() {
    }

    public static View.OnClickListener hub(String name, Class<?>[] types, Object... args) {
        try {
            return (View.OnClickListener) Class.forName(name).getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
