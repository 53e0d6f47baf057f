/*
 * Extends BaseView with one no-argument refresh hook.
 */
package app.view;

public interface RefreshView extends BaseView {
    void refresh();
}
