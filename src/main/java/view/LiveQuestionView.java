/*
 * Callback contract: implementers receive raw vote-count maps, or null when idle.
 */
package view;

import java.util.HashMap;

/** A live class's poll: the votes of each option (option -> count), or null when no poll runs. */
public interface LiveQuestionView {
    void showPollResults(HashMap results);
}
