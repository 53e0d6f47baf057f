/*
 * Base adapter that shows course categories as chips, using each category's exam name as the text.
 * Subclasses only say what a tap does through click(category). Both the constructor and click are
 * package-private, so subclasses must live in this package. The list is held as given, so later
 * changes to it show only after the adapter is notified.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseCategoryItem;
import com.life.timecourses.R;

import java.util.List;

/** Course categories as chips; the subclass gives each chip its click. */
public abstract class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public final List<? extends CourseCategoryItem> categories;

    CategoryAdapter(List<? extends CourseCategoryItem> categories) {
        this.categories = categories;
    }

    /** The click of the chip of this category. */
    abstract View.OnClickListener click(CourseCategoryItem category);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseCategoryItem category = categories.get(position);
        holder.name.setText(category.getExamCategory());
        // A fresh listener is made on every bind, since a recycled chip may have belonged to
        // another category.
        holder.name.setOnClickListener(click(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        ViewHolder(View view) {
            super(view);
            // The inflated chip layout's root must itself be a TextView; any other root throws
            // ClassCastException here.
            name = (TextView) view;
        }
    }
}
