// Stand-in for androidx.databinding.DataBindingComponent under its obfuscated name; the androidx
// DataBindingComponent extends it.
package c.l;

public interface e_2 {
}
