/*
 * Extends BaseView with a checkout method, a result callback and two message callbacks.
 */
package app.view;

public interface TestAttemptView extends BaseView {
    void openOrderCheckout(int itemId, int itemType, String image, String amount);
    /**
     * The result arrives split into rank and student count ints, a result JSON string, a source
     * string and the student id.
     */
    void showTestResult(int rank, int totalStudents, String resultJson, String resultSource, int studentId);
    void showTestError(String title);
    void showTestMessage(int itemId, String amount);
}
