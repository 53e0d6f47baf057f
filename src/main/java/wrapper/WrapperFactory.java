/*
 * Dependent provider that passes its single wrapped provider to the superclass.
 */
package wrapper;

/** A one-provider factory of the merged graph. */
public final class WrapperFactory extends di.DependentProvider {
    public WrapperFactory(di.InstanceProvider a) { super(a); }
}
