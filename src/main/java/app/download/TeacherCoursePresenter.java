/*
 * Binds TeacherPaidCourseModel items into the shared element_course row for
 * TeacherDetailsActivity. onCreateViewHolder hides four sections of the row once. onBindViewHolder
 * sets the name, the thumbnail and the button text, and routes a click on the whole row to a
 * TeacherCourseClickListener built from this presenter and the course. The host activity is stored
 * both as a TeacherCourseView and as itself, so the activity type must implement that view
 * interface.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.TeacherDetailsActivity;
import com.appx.core.model.TeacherPaidCourseModel;
import com.life.timecourses.R;

import java.util.List;

import app.utils.ImageLoader;
import app.view.TeacherCourseView;

/** TeacherDetailsActivity's course cards; a card goes through TeacherCourseClickListener. */
public class TeacherCoursePresenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TeacherCourseView view;
    public final TeacherDetailsActivity host;
    public final List<TeacherPaidCourseModel> courses;

    public TeacherCoursePresenter(TeacherDetailsActivity host, List<TeacherPaidCourseModel> courses) {
        this.view = host;
        this.host = host;
        this.courses = courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_course, parent, false);
        // Nothing in onBindViewHolder shows these sections again, so hiding them at creation keeps
        // them hidden through every recycle.
        for (int id : new int[]{R.id.teacherLayout, R.id.share_layout, R.id.view_details, R.id.live_course})
            row.findViewById(id).setVisibility(View.GONE);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made here. Its
        // views are looked up from itemView on each bind.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherPaidCourseModel course = courses.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(course.getCourseName());
        ImageLoader.load(host, (ImageView) holder.itemView.findViewById(R.id.thumbnail), course.getCourseThumbnail());
        // Only exact strings match. isPaid "1" or price "0" gives the view text, while isPaid "0"
        // with price "0.00" still gives the buy text.
        boolean open = "1".equals(course.getIsPaid()) || "0".equals(course.getPrice());
        ((TextView) holder.itemView.findViewById(R.id.course_button)).setText(open ? R.string.view_course : R.string.buy_course);
        // A fresh listener per bind ties a recycled row to its current course.
        holder.itemView.setOnClickListener(new TeacherCourseClickListener(this, course));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
