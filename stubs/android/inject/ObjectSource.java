// Stand-in for a provider interface (javax.inject.Provider-like) that LayoutBinding's merged factory implements.
package inject;

public interface ObjectSource {
    Object get();
}
