/*
 * Keeps a tab screen's root ConstraintLayout, TabLayout and ViewPager with a caller-chosen mode.
 */
package app.layout.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutViews {
    public final int mode;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Both branches store the same arguments; i affects only the mode field, so i = 0 and i = 1
     * keep identical view references.
     */
    public TabLayoutViews(ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager viewPager, int i) {
        this.mode = i;
        if (i != 1) {
            this.rootLayout = rootLayout;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
        } else {
            this.rootLayout = rootLayout;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
        }
    }
}
