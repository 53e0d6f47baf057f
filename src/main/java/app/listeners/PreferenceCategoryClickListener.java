/*
 * Click handler for PreferenceCategoryActivity. Its only action is a null check of the stored
 * activity.
 */
package app.listeners;

import android.view.View;

import com.appx.core.activity.PreferenceCategoryActivity;

import java.util.Objects;

public final class PreferenceCategoryClickListener implements View.OnClickListener {

    public final int type;
    public final PreferenceCategoryActivity activity;

    public PreferenceCategoryClickListener(PreferenceCategoryActivity preferenceCategoryActivity, int type) {
        this.type = type;
        this.activity = preferenceCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so every type behaves the same.
        // Objects.requireNonNull throws NullPointerException if the activity reference is null.
        switch (this.type) {
            default:
                PreferenceCategoryActivity preferenceCategoryActivity = this.activity;
                int flag = PreferenceCategoryActivity.staticFlag;
                Objects.requireNonNull(preferenceCategoryActivity);
                return;
        }
    }
}
