/*
 * Click handler for StudyMaterialActivity. Type 0 opens StoreSearchActivity, and any other type
 * makes the activity's content layout visible. The type is fixed when the listener is built, so
 * each attached instance always performs the same one of these two actions.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.appx.core.activity.StoreSearchActivity;
import com.appx.core.activity.StudyMaterialActivity;

import java.util.Objects;

public final class StudyMaterialClickListener implements View.OnClickListener {

    public final int type;
    public final StudyMaterialActivity activity;

    public StudyMaterialClickListener(StudyMaterialActivity studyMaterialActivity, int type) {
        this.type = type;
        this.activity = studyMaterialActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StudyMaterialActivity studyMaterialActivity = this.activity;
                int flag = StudyMaterialActivity.staticFlag;
                // requireNonNull throws NullPointerException before startActivity if the activity
                // reference is null.
                Objects.requireNonNull(studyMaterialActivity);
                studyMaterialActivity.startActivity(new Intent(studyMaterialActivity, StoreSearchActivity.class));
                return;
            default:
                // Only shows the layout; neither branch hides it again.
                this.activity.binding.contentLayout.setVisibility(0);
                return;
        }
    }
}
