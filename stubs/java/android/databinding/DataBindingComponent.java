// Stand-in for the data-binding runtime's DataBindingComponent (not served): the type alone.
package android.databinding;

public interface DataBindingComponent {
}
