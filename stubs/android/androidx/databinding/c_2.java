// Stand-in for androidx.databinding:databinding-runtime (not served): DataBindingComponent under the
// shrunk name that ItemCourseBindingImpl and ProgressItemBindingImpl take.
package androidx.databinding;

/** DataBindingComponent under its shrunk name. */
public interface c_2 extends DataBindingComponent {
}
