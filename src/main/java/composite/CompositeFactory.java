/*
 * Passes three or four providers, in the order given, straight to DependentProvider and adds no
 * behaviour of its own.
 */
package composite;

import di.InstanceProvider;

/** A three-provider factory of the merged graph. */
public final class CompositeFactory extends di.DependentProvider {
    public CompositeFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c) { super(a, b, c); }
    public CompositeFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d) { super(a, b, c, d); }
}
