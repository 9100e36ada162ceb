// Stand-in for PRDownloader's cleanUp(days) task (obfuscated a.e.o.a_2): the stand-in keeps no
// download records, so there is nothing older than the given days to remove.
package a.e.o;

public class a_2 implements Runnable {

    public final int days;

    public a_2(int days) {
        this.days = days;
    }

    @Override
    public void run() {
    }
}
