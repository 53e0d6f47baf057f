/*
 * Binds a doubt's comments from a caller-owned list, showing name, formatted time, text and an
 * optional image. The delete button appears only on the signed-in user's own comments. Both the
 * image and the delete button hand their taps to SharedClickListener, and deletion ends in the
 * host's Listener.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.DoubtCommentDataModel;
import com.life.timecourses.R;

import java.util.List;

import app.layout.binding.DoubtCommentBinding;
import app.utils.AppUtils;
import app.utils.ImageLoader;
import app.utils.SessionManager;

/** A doubt's comments (DoubtDetailFragment): author, time, text and image; the author may delete a comment. */
public final class DoubtCommentAdapter extends RecyclerView.Adapter<DoubtCommentAdapter.Holder> {
    public interface Listener {
        void deleteComment(String commentId);

        /** A comment's delete button (SharedClickListener case 21). */
        default void onCommentSelected(String commentId) {
            deleteComment(commentId);
        }
    }

    public final List<DoubtCommentDataModel> comments;
    public final Listener listener;

    public DoubtCommentAdapter(List<DoubtCommentDataModel> comments, Listener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final DoubtCommentBinding binding;

        Holder(DoubtCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new DoubtCommentBinding(LayoutInflater.from(parent.getContext()).inflate(R.layout.doubt_comment_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DoubtCommentDataModel comment = comments.get(position);
        DoubtCommentBinding b = holder.binding;
        Context context = b.getRoot().getContext();
        b.userName.setText(comment.getUserName());
        b.time.setText(AppUtils.formatDateTime(comment.getDatetime()));
        b.comment.setText(comment.getComment());
        // A blank or missing image hides the view, and loading is skipped.
        boolean image = !AppUtils.isBlank(comment.getImage());
        b.image.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) ImageLoader.load(context, b.image, comment.getImage());
        // Set even when the image is hidden; a GONE view receives no taps.
        b.image.setOnClickListener(new SharedClickListener(b, comment));
        // Compares the session's user id with the comment author's id on every bind, since
        // recycled rows may have shown another author.
        b.delete.setVisibility(new SessionManager(context).getUserId().equals(comment.getUserId()) ? View.VISIBLE : View.GONE);
        b.delete.setOnClickListener(new SharedClickListener(this, comment));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
