/*
 * Forwards eight providers, or nine with the second constructor, to DependentProvider in the order
 * given, and adds no state or behaviour of its own.
 */
package graph;

import di.InstanceProvider;

/** A factory of the merged graph built from eight providers. */
public final class EightProviderFactory extends di.DependentProvider {
    public EightProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f, InstanceProvider g, InstanceProvider h) { super(a, b, c, d, e, f, g, h); }
    public EightProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f, InstanceProvider g, InstanceProvider h, InstanceProvider i) { super(a, b, c, d, e, f, g, h, i); }
}
