// Stand-in for Dagger's DelegateFactory (a provider whose delegate is set once, to close a cycle).
package di;

public final class DelegateProvider<T> implements InstanceProvider<T> {
    /**
     * Settable any number of times; DelegateFactory refuses a second or null delegate.
     */
    public InstanceProvider<T> delegate;

    @Override
    public T get() { return delegate.get(); }
}
