// Stand-in for androidx.databinding:databinding-runtime (not served): the component type of a binding.
package androidx.databinding;

/** The component a binding is built with (its binding adapters); the app passes none. */
public interface DataBindingComponent {
}
