package app.view;

/**
 * Adds nothing to BaseView; implementers supply only its eight callbacks.
 */
public interface ReportView extends BaseView {
}
