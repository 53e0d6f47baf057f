/*
 * INSTANCE is created once, during class initialization, and shared by everyone who reads it.
 */
package holder;

/** Holds the one SubjectUtils of the merged graph. */
public final class SubjectUtilsHolder {
    public static final subject.SubjectUtils INSTANCE = new subject.SubjectUtils();
}
