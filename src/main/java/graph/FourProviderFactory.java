/*
 * Forwards four or five providers to DependentProvider in argument order; the class itself holds
 * nothing and does nothing else.
 */
package graph;

import di.InstanceProvider;

/** A factory of the merged graph built from four providers. */
public final class FourProviderFactory extends di.DependentProvider {
    public FourProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d) { super(a, b, c, d); }
    public FourProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e) { super(a, b, c, d, e); }
}
