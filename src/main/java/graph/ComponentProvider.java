/*
 * get always returns the same component that was given to the constructor, so every consumer
 * shares that one instance.
 */
package graph;

/** Provides the AppComponent itself. */
public final class ComponentProvider implements di.InstanceProvider<AppComponent> {
    private final AppComponent component;

    public ComponentProvider(AppComponent component) { this.component = component; }

    @Override
    public AppComponent get() { return component; }
}
