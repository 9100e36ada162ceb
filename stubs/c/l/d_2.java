// Stand-in for the obfuscated base type of androidx.databinding.DataBinderMapper (the type of
// DataBindingUtil's mapper field c.l.f_2.a).
package c.l;

public abstract class d_2 {
}
