/*
 * Binds course cards with name, thumbnail and a button whose label depends on whether the course
 * is open to the user. A card tap opens the course in one of two ways, depending on the hosting
 * context. The button either repeats the card's action or shows an upsell dialog when the buying
 * screen offers one. The context is used for inflation, image loading and those type checks, so it
 * must be the hosting Activity.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.BuyingActivity;
import com.appx.core.activity.CategorizedCourseActivity;
import com.appx.core.model.CourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.ClickHandler;
import app.utils.ImageLoader;

/** Course cards of a list; a bought (or free) course reads "View course", any other "Buy course". */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    public final Context context;
    public final List<CourseModel> courses;
    /** Passed on when a course is opened: 1 for the user's own courses, else 0. */
    public final int mode;

    public CourseListAdapter(Context context, List<CourseModel> courses, int mode) {
        this.context = context;
        this.courses = courses;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.element_course, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        holder.name.setText(course.getCourseName());
        ImageLoader.load(context, holder.thumbnail, course.getCourseThumbnail());
        // Plain string comparisons: a course counts as open when isPaid is "1" or price is exactly
        // "0". A price of "0.00" therefore still reads "Buy course".
        boolean open = "1".equals(course.getIsPaid()) || "0".equals(course.getPrice());
        holder.button.setText(open ? R.string.view_course : R.string.buy_course);
        // a card opens its course (ClickHandler type 8, which serves CourseActivity and MainActivity; the categories' screen opens it
        // itself); Buy offers the course's add-ons on a buying screen with an upsell hub
        View.OnClickListener openCourse = context instanceof CategorizedCourseActivity
                ? v -> ((BuyingActivity) context).openCourse(course.getId(), course.getTest_series_id(), mode) : new ClickHandler(context, course, this);
        holder.itemView.setOnClickListener(openCourse);
        // upsellListener is checked at bind time, not tap time. An open course, a non-buying
        // context or a null upsell listener all make the button behave like the card.
        holder.button.setOnClickListener(!open && context instanceof BuyingActivity && ((BuyingActivity) context).upsellListener(course) != null
                ? v -> ((BuyingActivity) context).showUpsellDialog(course) : openCourse);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, button;
        public final ImageView thumbnail;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            button = view.findViewById(R.id.course_button);
            thumbnail = view.findViewById(R.id.thumbnail);
            // These sections are hidden once per created holder; bind never shows them again, so
            // recycled cards stay hidden.
            for (int id : new int[]{R.id.teacherLayout, R.id.share_layout, R.id.view_details, R.id.live_course})
                view.findViewById(id).setVisibility(View.GONE);
        }
    }
}
