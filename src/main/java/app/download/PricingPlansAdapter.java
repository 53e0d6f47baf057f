/*
 * Shows a course's pricing plans as two-line rows, with validity on top and the formatted price
 * beneath. A row's tap goes to a SharedClickListener carrying this adapter and the plan, and the
 * public listener and course stand beside it for onPlanSelected.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;
import com.appx.core.model.CoursePricingPlansModel;

import app.utils.AppUtils;

/** A course's pricing plans; a row's click is the hub's case 20 (the listener gets the course and the plan). */
public class PricingPlansAdapter extends RowsAdapter<CoursePricingPlansModel> {
    public interface Listener {
        void onPlanSelected(CourseModel course, CoursePricingPlansModel plan);
    }

    public final Listener listener;
    public final CourseModel course;

    public PricingPlansAdapter(Listener listener, CourseModel course) {
        // Two texts make RowsAdapter show the subtitle, e.g. a plan yields [validity,
        // formatPrice(price)].
        super(plan -> new String[]{plan.getValidity(), AppUtils.formatPrice(plan.getPrice())}, null);
        this.listener = listener;
        this.course = course;
        // Filled at once from the course. show copies the list, and a null plan list leaves the
        // adapter empty.
        show(course.getPricingPlans());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new SharedClickListener(this, items.get(position)));
    }
}
