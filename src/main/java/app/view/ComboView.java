package app.view;

/** The combos screen (CourseViewModel.fetchCombos hands its list to CombosActivity.showCombos). */
public interface ComboView extends BaseView {
}
