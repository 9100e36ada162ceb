// Stand-in for androidx.databinding.DataBindingComponent: the (empty) component handed to bindings.
// It is also the c.l.e_2 and support.binding.DataBindingComponent that binding constructors take.
package androidx.databinding;

public interface DataBindingComponent extends c.l.e_2, support.binding.DataBindingComponent {
}
