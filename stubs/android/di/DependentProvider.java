// Stand-in base for the Dagger-generated factories merged into MainScreenComponent: it hands on the
// providers it was built from, as a generated factory passes them to the class it creates.
package di;

public class DependentProvider implements InstanceProvider<Object[]> {
    private final Object[] dependencies;

    public DependentProvider(Object... dependencies) { this.dependencies = dependencies; }

    @Override
    public Object[] get() { return dependencies.clone(); }
}
