/*
 * Inflates the live-doubt layout once and keeps its three spinners and its post button in final
 * fields, so callers never repeat findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.life.timecourses.R;

/** The live-doubt form (layout dialog_live_doubt) that SharedClickListener case 3 posts. */
public final class DialogLiveDoubtBinding {
    public final View root;
    public final Spinner courseSpinner, subjectSpinner, topicSpinner;
    public final Button postButton;

    private DialogLiveDoubtBinding(View root) {
        this.root = root;
        courseSpinner = root.findViewById(R.id.course_spinner);
        subjectSpinner = root.findViewById(R.id.subject_spinner);
        topicSpinner = root.findViewById(R.id.topic_spinner);
        postButton = root.findViewById(R.id.post_doubt);
    }

    /**
     * The layout is inflated with no parent and is not attached, so the XML root's layout_
     * attributes are dropped and the caller must place root itself, for instance as a dialog's
     * content.
     */
    public static DialogLiveDoubtBinding inflate(LayoutInflater inflater) {
        return new DialogLiveDoubtBinding(inflater.inflate(R.layout.dialog_live_doubt, null, false));
    }
}
