package app.view;

/** The screen that CurrentAffairPagerAdapter's cards report to. */
public interface CurrentAffairView {
}
