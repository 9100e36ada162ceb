/*
 * Builds the 44-byte header of a canonical RIFF/WAVE file for 16-bit PCM audio from a channel
 * count, sample rate and frame count, and keeps it in bytes for writing ahead of the sample data.
 * Every multi-byte field is written little-endian, least significant byte first. toString renders
 * the stored bytes as a hex dump.
 */
package app.audio;

public class WavHeader {
    public int channels;
    public int sampleRate;
    public int numFrames;
    public int blockAlign;
    public byte[] bytes;

    public WavHeader(int channels, int sampleRate, int numFrames) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.numFrames = numFrames;
        // Bytes per frame: two bytes per 16-bit sample times the channel count, so stereo gives 4.
        this.blockAlign = channels * 2;
        bytes = null;
        byte[] out = new byte[44];

        System.arraycopy(new byte[]{'R', 'I', 'F', 'F'}, 0, out, 0, 4);

        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data. Stereo with 1000 frames gives 36 + 4000 = 4036. The product is computed
        // in int, so it wraps for data past 2^31-1 bytes.
        int chunkSize = 36 + numFrames * blockAlign;
        out[ 4] = (byte) (chunkSize & 0xff);
        out[ 5] = (byte) ((chunkSize >> 8) & 0xff);
        out[ 6] = (byte) ((chunkSize >> 16) & 0xff);
        out[ 7] = (byte) ((chunkSize >> 24) & 0xff);

        System.arraycopy(new byte[]{'W', 'A', 'V', 'E'}, 0, out, 8, 4);
        System.arraycopy(new byte[]{'f', 'm', 't', ' '}, 0, out, 12, 4);
        // fmt chunk length 16, followed by audio format 1, plain PCM.
        System.arraycopy(new byte[]{16, 0, 0, 0}, 0, out, 16, 4);
        System.arraycopy(new byte[]{1, 0}, 0, out, 20, 2);

        out[22] = (byte) (channels & 0xff);
        out[23] = (byte) ((channels >> 8) & 0xff);

        out[24] = (byte) (sampleRate & 0xff);
        out[25] = (byte) ((sampleRate >> 8) & 0xff);
        out[26] = (byte) ((sampleRate >> 16) & 0xff);
        out[27] = (byte) ((sampleRate >> 24) & 0xff);

        // Byte rate is sampleRate * blockAlign, e.g. 44100 Hz stereo gives 176400.
        int bytesPerSecond = sampleRate * blockAlign;
        out[28] = (byte) (bytesPerSecond & 0xff);
        out[29] = (byte) ((bytesPerSecond >> 8) & 0xff);
        out[30] = (byte) ((bytesPerSecond >> 16) & 0xff);
        out[31] = (byte) (((bytesPerSecond >> 24) & 0xff));

        out[32] = (byte) (blockAlign & 0xff);
        out[33] = (byte) ((blockAlign >> 8) & 0xff);

        // Bits per sample, fixed at 16 to match the two bytes per sample used for blockAlign.
        System.arraycopy(new byte[]{16, 0}, 0, out, 34, 2);
        System.arraycopy(new byte[]{'d', 'a', 't', 'a'}, 0, out, 36, 4);

        int subchunk2size = numFrames * blockAlign;
        out[40] = (byte) (subchunk2size & 0xff);
        out[41] = (byte) ((subchunk2size >> 8) & 0xff);
        out[42] = (byte) ((subchunk2size >> 16) & 0xff);
        out[43] = (byte) ((subchunk2size >> 24) & 0xff);

        bytes = out;
    }

    @Override
    public String toString()
    {
        if (bytes == null) {
            return "";
        }

        // Prints each byte as two uppercase hex digits, with a space before every fourth byte and
        // a line break instead every 32 bytes. The 44-byte header becomes one line of eight groups
        // and one of three. Bytes above 0x7F still print as two digits because %X treats a Byte
        // argument as unsigned.
        int pos = 0;
        String formattedHex = "";
        for (byte b : bytes) {
            boolean startNewLine = (pos > 0 && (pos % 32) == 0);
            boolean addSpace = (pos > 0 && (pos % 4) == 0 && !startNewLine);

            if (startNewLine) {
                formattedHex += "\n";
            }

            if (addSpace) {
                formattedHex += " ";
            }

            formattedHex += String.format("%02X", b);
            pos++;
        }

        return formattedHex;
    }
}
