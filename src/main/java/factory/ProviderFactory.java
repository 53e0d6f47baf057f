/*
 * Every overload hands only a to DependentProvider except the int one, which also forwards kind; a
 * bare null second argument is ambiguous, so it needs a cast.
 */
package factory;

import di.InstanceProvider;

/** A one-provider factory of the merged graph; the unused second parameter only picks an overload. */
public final class ProviderFactory extends di.DependentProvider {
    public ProviderFactory(InstanceProvider a, char[] unused) { super(a); }
    public ProviderFactory(InstanceProvider a, short[] unused) { super(a); }
    public ProviderFactory(InstanceProvider a, byte[] unused) { super(a); }
    public ProviderFactory(InstanceProvider a, int kind) { super(a, kind); }
}
