/*
 * Hosts a ViewPager of current-affairs cards as its whole content. It keeps the selected page in
 * currentPosition, and it sets the inherited viewModel before asking for the first page. It passes
 * itself as the view for the results, and the paging fields come from CurrentAffairFragment.
 */
package app.testseries;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.model.CurrentAffairBytesModel;

import java.util.ArrayList;
import java.util.List;

import app.download.CurrentAffairPagerAdapter;
import app.view.CurrentAffairView;
import app.viewmodel.CurrentAffairBytesViewModel;

/** Current-affairs bytes: one card a page; the last card loads the next page until one comes back empty. */
public class CurrentAffairBytesActivity extends CurrentAffairFragment {
    /**
     * Aliases of this activity under the types other code expects; they hold the same object as
     * this.
     */
    public Context context = this;
    public CurrentAffairView itemListener = this;
    public List<CurrentAffairBytesModel> bytesList = new ArrayList<>();
    public ViewPager viewPager;
    /**
     * Updated on every page selection; it starts at 0.
     */
    public int currentPosition;
    public CurrentAffairPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        // A ViewPager needs a view id for the framework to save and restore its state.
        viewPager.setId(com.life.timecourses.R.id.view_pager);
        setContentView(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        viewModel = new ViewModelProvider(this).get(CurrentAffairBytesViewModel.class);
        // Offset 0 asks for the first page.
        viewModel.fetchCurrentAffairBytes(this, 0);
    }
}
