/*
 * Wraps the attempts list under data. Each Attempt keeps its marks as a double, so fractional
 * marks such as 7.5 survive. Its correct, incorrect and unattempted counts are ints that default
 * to 0.
 */
package com.appx.core.model;

import java.util.List;

/** A user's recorded attempts at a test, each with the marks the server gave it. */
public class AttemptTestModel {
    private List<Attempt> data;
    public List<Attempt> getData() { return data; }
    public static class Attempt {
        private double marks;
        private int correct, incorrect, unattempted;
        public double getMarks() { return marks; }
        public int getCorrect() { return correct; }
        public int getIncorrect() { return incorrect; }
        public int getUnattempted() { return unattempted; }
    }
}
