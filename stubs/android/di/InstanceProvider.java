// Stand-in for javax.inject.Provider, under the name the merged Dagger graph (MainScreenComponent) uses.
package di;

public interface InstanceProvider<T> {
    T get();
}
