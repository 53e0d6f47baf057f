/*
 * Pages through current-affair byte items in a ViewPager, one card per item with its image loaded
 * by Glide. instantiateItem inflates a page, adds it to the container and returns the page view
 * itself as the key, which isViewFromObject compares by identity and destroyItem removes. When the
 * last page is created it calls into the listener, cast to CurrentAffairFragment, so that the
 * fragment's view model fetches more items for its category, passing the current item count. No
 * fetch is made once the fragment's isLastPage flag is set.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.appx.core.model.CurrentAffairBytesModel;
import com.bumptech.glide.Glide;
import com.life.timecourses.R;

import java.util.List;

import app.testseries.CurrentAffairFragment;
import app.view.CurrentAffairView;

public class CurrentAffairPagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<CurrentAffairBytesModel> models;
    public LayoutInflater inflater;

    /**
     * Both hold only the most recently created page, as each instantiateItem call overwrites them;
     * the pager also creates neighbouring pages, so they need not be the page on screen.
     */
    public ImageView pageImage;
    public View pageView;

    public CurrentAffairView listener;

    public CurrentAffairPagerAdapter(Activity activity, CurrentAffairView currentAffairView, List<CurrentAffairBytesModel> models, boolean hidePin) {
        this.activity = activity;
        this.listener = currentAffairView;
        this.models = models;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return (view == object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the inflated root, so this cast needs the page layout's root to be a
        // CardView.
        CardView cardView = (CardView) object;
        container.removeView(cardView);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        this.pageView = this.inflater.inflate(R.layout.element_current_affair_bytes, container, false);

        CardView cardView = pageView.findViewById(R.id.cardview);
        this.pageImage = pageView.findViewById(R.id.image);

        Glide.with(this.activity).load(models.get(position).getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(this.pageImage);

        container.addView(this.pageView);

        // The last page is shown: ask the fragment for the next batch unless everything is loaded
        if (models.size() - position == 1) {
            // Example: with 10 items, creating position 9 gives 10 - 9 == 1, so the fetch receives
            // size 10 and scrollPosition becomes 8.
            int size = this.models.size();
            // The listener passed to the constructor must be a CurrentAffairFragment, or reaching
            // the last page throws ClassCastException.
            CurrentAffairFragment fragment = (CurrentAffairFragment) this.listener;
            if (!fragment.isLastPage) {
                fragment.scrollPosition = position - 1;
                fragment.viewModel.fetchCurrentAffairBytes(fragment.category, size);
            }
        }

        return pageView;
    }
}
