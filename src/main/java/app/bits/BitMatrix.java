/*
 * Stores a grid of byte cells as height rows of width bytes; accessors take (x, y) and toString
 * prints the grid as text.
 */
package app.bits;

public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(final int width, final int height) {
        // Rows are indexed by y and columns by x, so a cell lives at bits[y][x]; a negative width
        // or height throws NegativeArraySizeException.
        bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(final int x, final int y) {
        return bits[y][x];
    }

    public void set(final int x, final int y, final int value) {
        // The int is narrowed to a byte, so 257 is stored as 1 and 255 as -1.
        bits[y][x] = (byte) value;
    }

    public void setBit(final int x, final int y, final boolean value) {
        bits[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder(width * 2 * height + 2);

        // Each cell prints as two characters, " 0", " 1", or two spaces for any other value, and
        // each row ends in a newline; a 2-by-1 matrix holding 1 and 5 yields " 1  \n".
        for (int i = 0; i < height; i++) {
            final byte[] bits = this.bits[i];
            for (int j = 0; j < width; j++)
                switch (bits[j]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            result.append('\n');
        }
        return result.toString();
    }
}
