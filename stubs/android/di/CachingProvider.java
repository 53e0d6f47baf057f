// Stand-in for Dagger's DoubleCheck (a provider that creates its instance once), under the merged name.
package di;

public final class CachingProvider<T> implements InstanceProvider<T> {
    private static final Object SENTINEL = new Object();
    private final InstanceProvider<T> provider;
    private volatile Object instance = SENTINEL;

    public CachingProvider(InstanceProvider<T> provider) { this.provider = provider; }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == SENTINEL) {
            synchronized (this) {
                // DoubleCheck also drops the provider afterwards and rejects recursive calls
                // returning another instance.
                if ((result = instance) == SENTINEL) instance = result = provider.get();
            }
        }
        return (T) result;
    }
}
