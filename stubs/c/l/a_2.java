// Stand-in for androidx.databinding.BaseObservable under its obfuscated name (Episode extends it).
package c.l;

public class a_2 extends androidx.databinding.BaseObservable {
}
