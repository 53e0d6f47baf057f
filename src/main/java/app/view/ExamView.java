/*
 * Adds nothing to BaseView; implementers supply only its eight callbacks.
 */
package app.view;

public interface ExamView extends BaseView {
}
