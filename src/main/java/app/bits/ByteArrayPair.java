/*
 * Holds two byte arrays by reference; the fields are final but the arrays stay mutable.
 */
package app.bits;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
