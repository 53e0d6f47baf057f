/*
 * All five constructors pass only a and b to DependentProvider, so they build identical objects; a
 * literal null third argument is ambiguous and needs a cast, such as (int[]) null.
 */
package pair;

import di.InstanceProvider;

/** A two-provider factory of the merged graph; the unused third parameter only picks an overload. */
public final class PairFactory extends di.DependentProvider {
    public PairFactory(InstanceProvider a, InstanceProvider b) { super(a, b); }
    public PairFactory(InstanceProvider a, InstanceProvider b, char[] unused) { super(a, b); }
    public PairFactory(InstanceProvider a, InstanceProvider b, short[] unused) { super(a, b); }
    public PairFactory(InstanceProvider a, InstanceProvider b, int[] unused) { super(a, b); }
    public PairFactory(InstanceProvider a, InstanceProvider b, byte[] unused) { super(a, b); }
}
