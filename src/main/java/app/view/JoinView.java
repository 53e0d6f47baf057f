/*
 * Extends BaseView with one callback that receives a single string.
 */
package app.view;

public interface JoinView extends BaseView {
    void showJoinMessage(String error);
}
