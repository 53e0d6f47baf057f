/*
 * Inflates expanded_doubt and finds its ten views once for DoubtDetailFragment. Those are the text
 * views for the doubt, the two images, the reply and upload controls, the comment field and the
 * comments RecyclerView. The fragment reads them through the public fields and gets the root from
 * getRoot.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.life.timecourses.R;

/** One doubt with its comments and the reply box (layout expanded_doubt, DoubtDetailFragment). */
public final class ExpandedDoubtBinding {
    private final View root;
    public final TextView username, time, doubtText, examName;
    public final ImageView doubtImage, uploadedImage;
    public final View postReply, uploadImage;
    public final EditText comment;
    public final RecyclerView commentsRecycler;

    private ExpandedDoubtBinding(View root) {
        this.root = root;
        username = root.findViewById(R.id.username);
        time = root.findViewById(R.id.time);
        doubtText = root.findViewById(R.id.doubt_text);
        examName = root.findViewById(R.id.exam_name);
        doubtImage = root.findViewById(R.id.doubt_image);
        uploadedImage = root.findViewById(R.id.uploaded_image);
        postReply = root.findViewById(R.id.post_reply);
        uploadImage = root.findViewById(R.id.upload_image);
        comment = root.findViewById(R.id.comment);
        commentsRecycler = root.findViewById(R.id.comments_recycler);
    }

    public View getRoot() {
        return root;
    }

    /**
     * When attach is true, LayoutInflater adds the new layout to parent and returns parent. root
     * then holds parent, and the lookups search all of parent's descendants.
     */
    public static ExpandedDoubtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ExpandedDoubtBinding(inflater.inflate(R.layout.expanded_doubt, parent, attach));
    }
}
