/*
 * Acts as its own instance provider: get returns this object.
 */
package subject;

/** The subject helper the merged graph provides. */
public final class SubjectUtils implements di.InstanceProvider<SubjectUtils> {
    @Override
    public SubjectUtils get() { return this; }
}
