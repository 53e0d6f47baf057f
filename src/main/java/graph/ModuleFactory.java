/*
 * Has a single enum constant, and every get returns a freshly allocated empty Object array.
 */
package graph;

/** A dependency-free factory of the merged graph. */
public enum ModuleFactory implements di.InstanceProvider<Object[]> {
    INSTANCE;

    @Override
    public Object[] get() { return new Object[0]; }
}
