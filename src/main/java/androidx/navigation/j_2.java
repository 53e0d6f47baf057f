package androidx.navigation;

import di.InstanceProvider;

/** A four-provider factory of the merged graph (the shrinker placed it in this package). */
public final class j_2 extends di.DependentProvider {
    public j_2(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d) { super(a, b, c, d); }
    public j_2(InstanceProvider a, InstanceProvider b, InstanceProvider c, InstanceProvider d, InstanceProvider e) { super(a, b, c, d, e); }
}
