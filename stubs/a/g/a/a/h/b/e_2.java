// Stand-in for MPAndroidChart's ILineDataSet (obfuscated a.g.a.a.h.b.e_2).
package a.g.a.a.h.b;

public interface e_2 {
}
