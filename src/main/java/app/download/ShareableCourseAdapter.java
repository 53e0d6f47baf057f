/*
 * Shows course cards from item_share_course with the course name and a thumbnail loaded by Glide,
 * using the app logo as placeholder. Each share button gets a ClickHandler with the card's views,
 * the course and this adapter, so the handler can reach the card image and shareView. When
 * shareView is a MainActivity, the card tap and a visible Buy button call that activity. On any
 * other ShareView, Buy is hidden and the card gets no tap.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.appx.core.model.CourseModel;
import com.bumptech.glide.Glide;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.layout.binding.CourseCardViews;
import app.listeners.ClickHandler;
import app.view.ShareView;

/**
 * Course cards whose share button (ClickHandler type 10) shares the card's image with a link to the course; on the home
 * screen a tap opens the course's options and Buy its add-ons (the upsell dialog).
 */
public class ShareableCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShareView shareView;
    /**
     * Filled by the owning screen; the adapter only reads it.
     */
    public final List<CourseModel> courses = new ArrayList<>();

    public ShareableCourseAdapter(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_course, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        // A fresh view wrapper per bind, handed to ClickHandler so the share uses this row's
        // image.
        CourseCardViews views = new CourseCardViews(holder.itemView);
        ((TextView) holder.itemView.findViewById(R.id.course_name)).setText(course.getCourseName());
        // Glide.with(view) ties the load to the row. into replaces any earlier load on the
        // recycled image view, so an old thumbnail cannot land late.
        Glide.with(holder.itemView).load(course.getCourseThumbnail()).placeholder(R.drawable.app_logo).into((ImageView) views.courseImage);
        holder.itemView.findViewById(R.id.course_share).setOnClickListener(new ClickHandler(views, course, this));
        View buy = holder.itemView.findViewById(R.id.course_buy);
        // Checked on each bind, but the same for every row, since shareView never changes.
        buy.setVisibility(shareView instanceof MainActivity ? View.VISIBLE : View.GONE);
        if (shareView instanceof MainActivity) {
            holder.itemView.setOnClickListener(v -> ((MainActivity) shareView).showOptions(course));
            buy.setOnClickListener(v -> ((MainActivity) shareView).showUpsellDialog(course)); // the hub's upsell case 9
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
