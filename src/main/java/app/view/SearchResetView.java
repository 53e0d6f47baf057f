package app.view;

/**
 * Extends BaseView with two no-argument hooks for resetting search and clearing filters.
 */
public interface SearchResetView extends BaseView {
    void resetSearch();

    void clearFilters();
}
