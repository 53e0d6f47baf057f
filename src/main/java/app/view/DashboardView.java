/*
 * Adds nothing to BaseView; implementers supply only its eight callbacks.
 */
package app.view;

public interface DashboardView extends BaseView {
}
