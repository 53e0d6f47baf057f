package app.view;

/**
 * The attempt and result callbacks take raw ints and strings rather than a model.
 */
public interface TestAttemptView extends BaseView {
    void showTestAttempt(int id, int attemptNumber, String attemptResponse, String attemptCode);
    void showTestResult(int rank, int totalStudents, String resultJson, String resultSource, int studentId);
    void showTestError(String title);
    void showTestMessage(int jobStatus, String description);
}
