/*
 * Extends BaseView with one message callback that carries an int toast type.
 */
package app.view;

public interface TimerView extends BaseView {
    void showTimerMessage(String message, int toastType);
}
