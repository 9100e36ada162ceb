// Stand-in for androidx.databinding.DataBindingComponent under a support package name; the androidx
// DataBindingComponent extends it.
package support.binding;

public interface DataBindingComponent {
}
