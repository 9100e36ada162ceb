// Stand-in for mobile-ffmpeg's ExecuteCallback under its obfuscated name: a(executionId, returnCode)
// = apply. com.arthenica.mobileffmpeg.ExecuteCallback extends it, so both names are one type.
package a.c.a;

public interface b_2 {
    void a(long executionId, int returnCode);
}
