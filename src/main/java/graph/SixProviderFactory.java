/*
 * Forwards six providers, or seven with the second constructor, to DependentProvider in argument
 * order, and adds nothing else.
 */
package graph;

import di.InstanceProvider;

/** A factory of the merged graph built from six providers. */
public final class SixProviderFactory extends di.DependentProvider {
    public SixProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f) { super(a, b, c, d, e, f); }
    public SixProviderFactory(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e, InstanceProvider f, InstanceProvider g) { super(a, b, c, d, e, f, g); }
}
