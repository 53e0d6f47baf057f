/*
 * Adds nothing to AppCategoryView; implementers supply its category callback plus BaseView's.
 */
package app.view;

public interface AppCategoryScreenView extends AppCategoryView {
}
