package com.velbezo.edit.waveform.soundfile;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Reads an audio file just far enough to draw its waveform: the number of codec frames, one gain per
 * frame, sample rate and channels, and (for MP3 and ADTS AAC) the byte offset where each frame starts.
 * No samples are kept. WAV gains are the peak of each 1024-sample frame; MP3 and AAC gains are the
 * frame's global gain from the bitstream (a log-scale loudness), read without decoding. MP4/M4A
 * (AAC), MP3, ADTS AAC and PCM WAV files are read.
 */
public class CheapSoundFile {

    public interface ProgressListener {
        /** fraction is the part of the file read so far; returning false stops reading. */
        boolean reportProgress(double fraction);
    }

    private static final int[] MP3_RATES = {44100, 48000, 32000};
    private static final int[] MP3_KBPS_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MP3_KBPS_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private ProgressListener listener;
    private long fileSize;
    private int numFrames;
    private int[] frameGains = new int[1024];
    private int[] frameOffsets;
    private int samplesPerFrame;
    private int sampleRate;
    private int channels;

    /** Throws FileNotFoundException for a missing file and IOException for one it cannot read. */
    public static CheapSoundFile create(String path, ProgressListener listener) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        CheapSoundFile sound = new CheapSoundFile();
        sound.listener = listener;
        sound.fileSize = file.length();
        byte[] head = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(head);
            if (tag(head, 0).equals("RIFF") && tag(head, 8).equals("WAVE")) {
                sound.readWav(in);
            } else if (tag(head, 4).equals("ftyp")) {
                sound.readMp4(in);
            }
        }
        if (sound.sampleRate == 0) {
            sound.readFrames(file);
        }
        if (sound.numFrames == 0 || sound.sampleRate == 0) {
            throw new IOException("No audio frames found in " + path);
        }
        return sound;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** The byte offset where codec frame `frame` starts, or -1 where the file has no such offsets. */
    public int getSeekableFrameOffset(int frame) {
        if (frameOffsets == null || frame < 0 || frame >= numFrames) {
            return -1;
        }
        return frameOffsets[frame];
    }

    private boolean addFrame(int gain, long offset) {
        if (numFrames == frameGains.length) {
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
            if (frameOffsets != null) {
                frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
            }
        }
        if (frameOffsets != null) {
            frameOffsets[numFrames] = (int) offset;
        }
        frameGains[numFrames++] = gain;
        return listener == null || numFrames % 64 != 0 || listener.reportProgress((double) offset / fileSize);
    }

    // ---- WAV: chunks after "RIFF....WAVE"; gains are the peak of each 1024-sample frame ----

    private void readWav(RandomAccessFile in) throws IOException {
        int format = 1, bits = 16, blockAlign = 0;
        while (in.getFilePointer() + 8 <= fileSize) {
            byte[] header = new byte[8];
            in.readFully(header);
            long size = le(header, 4, 4);
            long start = in.getFilePointer();
            if (tag(header, 0).equals("fmt ")) {
                byte[] fmt = new byte[16];
                in.readFully(fmt);
                format = (int) le(fmt, 0, 2);
                channels = (int) le(fmt, 2, 2);
                sampleRate = (int) le(fmt, 4, 4);
                blockAlign = (int) le(fmt, 12, 2);
                bits = (int) le(fmt, 14, 2);
            } else if (tag(header, 0).equals("data")) {
                if (blockAlign == 0) {
                    throw new IOException("WAV data before its format");
                }
                readWavData(new BufferedInputStream(new FileInputStream(in.getFD()), 65536),
                        start, Math.min(size, fileSize - start), format, bits, blockAlign);
                return;
            }
            in.seek(start + size + (size & 1));
        }
        throw new IOException("WAV without data");
    }

    private void readWavData(InputStream data, long start, long size, int format, int bits, int blockAlign)
            throws IOException {
        samplesPerFrame = 1024;
        int bytes = bits / 8;
        byte[] frame = new byte[samplesPerFrame * blockAlign];
        for (long done = 0; done < size; ) {
            int length = (int) Math.min(frame.length, size - done);
            length -= length % blockAlign;
            if (length == 0 || readUpTo(data, frame, length) < length) {
                break;
            }
            int peak = 0;
            for (int i = 0; i + bytes <= length; i += bytes) {
                int value;
                if (format == 3 && bits == 32) {
                    value = (int) (Float.intBitsToFloat((int) le(frame, i, 4)) * 32767);
                } else if (bits == 8) {
                    value = ((frame[i] & 0xff) - 128) << 8;
                } else {
                    value = frame[i + bytes - 1] << 8 | (frame[i + bytes - 2] & 0xff);
                }
                peak = Math.max(peak, Math.abs(value));
            }
            done += length;
            if (!addFrame(peak, start + done)) {
                break;
            }
        }
    }

    // ---- MP4/M4A: the first mp4a track's sample table; gains from each AAC frame's first bytes ----

    private long[] chunkOffsets;
    private int[] sampleSizes;
    private long[] samplesPerChunk;

    private void readMp4(RandomAccessFile in) throws IOException {
        readAtoms(in, 0, fileSize);
        if (sampleRate == 0 || sampleSizes == null || chunkOffsets == null || samplesPerChunk == null) {
            throw new IOException("MP4 without an AAC track");
        }
        samplesPerFrame = 1024;
        byte[] start = new byte[32];
        int sample = 0, entry = 0;
        for (int chunk = 0; chunk < chunkOffsets.length && sample < sampleSizes.length; chunk++) {
            // samplesPerChunk holds (first chunk, samples per chunk) pairs, first chunk counted from 1
            while (entry + 2 < samplesPerChunk.length && samplesPerChunk[entry + 2] <= chunk + 1) {
                entry += 2;
            }
            long offset = chunkOffsets[chunk];
            for (long i = 0; i < samplesPerChunk[entry + 1] && sample < sampleSizes.length; i++, sample++) {
                int length = Math.min(start.length, sampleSizes[sample]);
                in.seek(offset);
                in.readFully(start, 0, length);
                if (!addFrame(aacGlobalGain(start, length), offset)) {
                    return;
                }
                offset += sampleSizes[sample];
            }
        }
    }

    private void readAtoms(RandomAccessFile in, long from, long to) throws IOException {
        byte[] header = new byte[8];
        for (long pos = from; pos + 8 <= to; ) {
            in.seek(pos);
            in.readFully(header);
            long size = be(header, 0, 4);
            int skip = 8;
            if (size == 1) {
                size = in.readLong();
                skip = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            if (size < skip) {
                throw new IOException("Broken MP4 atom");
            }
            String type = tag(header, 4);
            long body = pos + skip;
            if (type.equals("moov") || type.equals("trak") || type.equals("mdia")
                    || type.equals("minf") || type.equals("stbl")) {
                if (type.equals("trak") && sampleRate != 0) {
                    return;
                }
                readAtoms(in, body, pos + size);
            } else if (type.equals("stsd") || type.equals("stsz") || type.equals("stco")
                    || type.equals("co64") || type.equals("stsc")) {
                byte[] data = new byte[(int) (size - skip)];
                in.readFully(data);
                readTable(type, data);
            }
            pos += size;
        }
    }

    private void readTable(String type, byte[] data) throws IOException {
        int count = (int) be(data, 4, 4);
        switch (type) {
            case "stsd":
                // one sample entry: size, format, 6 reserved, data ref index, 8 version/vendor, channels,
                // sample size, 4 more, then the sample rate as 16.16
                if (tag(data, 12).equals("mp4a")) {
                    channels = (int) be(data, 32, 2);
                    sampleRate = (int) (be(data, 40, 4) >>> 16);
                    readEsds(data, new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("esds", 44));
                }
                break;
            case "stsz":
                int fixed = (int) be(data, 4, 4);
                count = (int) be(data, 8, 4);
                sampleSizes = new int[count];
                for (int i = 0; i < count; i++) {
                    sampleSizes[i] = fixed != 0 ? fixed : (int) be(data, 12 + 4 * i, 4);
                }
                break;
            case "stco":
            case "co64":
                int width = type.equals("stco") ? 4 : 8;
                chunkOffsets = new long[count];
                for (int i = 0; i < count; i++) {
                    chunkOffsets[i] = be(data, 8 + width * i, width);
                }
                break;
            default:
                samplesPerChunk = new long[count * 2];
                for (int i = 0; i < count; i++) {
                    samplesPerChunk[2 * i] = be(data, 8 + 12 * i, 4);
                    samplesPerChunk[2 * i + 1] = be(data, 12 + 12 * i, 4);
                }
                if (count == 0) {
                    throw new IOException("MP4 without chunks");
                }
        }
    }

    /**
     * The esds box's descriptors (ES, decoder config, decoder specific info) end in the
     * AudioSpecificConfig, whose sample rate and channel count are the real ones.
     */
    private void readEsds(byte[] data, int at) {
        for (int p = at + 8; at > 0 && p + 2 < data.length; ) {
            int descriptor = data[p++], length = 0, b;
            do {
                b = data[p++];
                length = length << 7 | (b & 0x7f);
            } while ((b & 0x80) != 0 && p < data.length);
            if (descriptor == 5 && p + 1 < data.length) {
                Bits config = new Bits(Arrays.copyOfRange(data, p, p + 2), 2);
                config.read(5);
                int rate = config.read(4);
                if (rate < AAC_RATES.length) {
                    sampleRate = AAC_RATES[rate];
                    channels = config.read(4);
                }
                return;
            }
            p += descriptor == 3 ? 3 : descriptor == 4 ? 13 : length;
        }
    }

    /**
     * The global_gain of the first channel element of an AAC raw_data_block, or 0 when that element
     * codes no bands (silence) or is not a channel element. In a single channel element the gain
     * follows the element tag; in a channel pair with a common window it follows the shared ics_info
     * and M/S mask.
     */
    private static int aacGlobalGain(byte[] block, int length) {
        Bits bits = new Bits(block, length);
        int element = bits.read(3);
        bits.read(4);
        if (element != 0 && element != 1 && element != 3) {
            return 0;
        }
        int ics = -1;
        if (element == 1 && bits.read(1) == 1) {
            ics = icsInfo(bits);
            if (bits.read(2) == 1) {
                bits.read((ics >> 4) * (ics & 15));
            }
        }
        int gain = bits.read(8);
        if (ics < 0) {
            ics = icsInfo(bits);
        }
        return ics >> 4 == 0 ? 0 : gain;
    }

    /** Reads ics_info; gives max_sfb << 4 | the number of window groups. */
    private static int icsInfo(Bits bits) {
        bits.read(1);
        int windowSequence = bits.read(2);
        bits.read(1);
        if (windowSequence == 2) {
            int maxSfb = bits.read(4);
            return maxSfb << 4 | (8 - Integer.bitCount(bits.read(7)));
        }
        int maxSfb = bits.read(6);
        bits.read(1);
        return maxSfb << 4 | 1;
    }

    // ---- MP3 and ADTS AAC: a run of frames, each starting with a sync word ----

    private void readFrames(File file) throws IOException {
        frameOffsets = new int[frameGains.length];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file), 65536)) {
            byte[] h = new byte[48];
            long pos = 0;
            in.mark(h.length);
            int n = readUpTo(in, h, h.length);
            if (n >= 10 && tag(h, 0).startsWith("ID3")) {
                long tagSize = 10 + ((h[6] & 0x7f) << 21 | (h[7] & 0x7f) << 14 | (h[8] & 0x7f) << 7 | (h[9] & 0x7f))
                        + ((h[5] & 0x10) != 0 ? 10 : 0);
                in.reset();
                skipFully(in, tagSize);
                pos = tagSize;
            } else {
                in.reset();
            }
            while (true) {
                in.mark(h.length);
                n = readUpTo(in, h, h.length);
                if (n < 8) {
                    return;
                }
                in.reset();
                int length = (h[0] & 0xff) == 0xff ? frame(h, n) : 0;
                if (length <= 0) {
                    skipFully(in, 1);
                    pos++;
                    continue;
                }
                if (!addFrame(lastGain, pos)) {
                    return;
                }
                skipFully(in, length);
                pos += length;
            }
        }
    }

    private int lastGain;

    /** Parses the frame header at h[0]: returns the frame length and sets lastGain, or 0 if h[0] starts no frame. */
    private int frame(byte[] h, int n) {
        int b1 = h[1] & 0xff, b2 = h[2] & 0xff, b3 = h[3] & 0xff;
        if ((b1 & 0xf6) == 0xf0) {
            // ADTS: 7 header bytes (9 with CRC), then a raw_data_block
            int rate = (b2 >> 2) & 0xf;
            int length = (b3 & 3) << 11 | (h[4] & 0xff) << 3 | (h[5] & 0xff) >> 5;
            if (rate >= AAC_RATES.length || length < 8 || !setFormat(AAC_RATES[rate], (b2 & 1) << 2 | b3 >> 6, 1024)) {
                return 0;
            }
            int skip = (b1 & 1) == 1 ? 7 : 9;
            lastGain = aacGlobalGain(Arrays.copyOfRange(h, skip, n), n - skip);
            return length;
        }
        int version = (b1 >> 3) & 3, layer = (b1 >> 1) & 3, kbpsIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
        if ((b1 & 0xe0) != 0xe0 || version == 1 || layer != 1 || kbpsIndex == 0 || kbpsIndex == 15 || rateIndex == 3) {
            return 0;
        }
        boolean mpeg1 = version == 3;
        int rate = MP3_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
        int kbps = (mpeg1 ? MP3_KBPS_V1 : MP3_KBPS_V2)[kbpsIndex];
        boolean mono = (b3 >> 6) == 3;
        if (!setFormat(rate, mono ? 1 : 2, mpeg1 ? 1152 : 576)) {
            return 0;
        }
        // side information: main_data_begin, private bits, scfsi (MPEG-1), then granule 0 of channel 0:
        // part2_3_length (12, 0 = silence), big_values (9), global_gain (8)
        Bits bits = new Bits(h, n);
        bits.read((b1 & 1) == 0 ? 48 : 32);
        bits.read(mpeg1 ? 9 + (mono ? 5 : 3) + (mono ? 4 : 8) : 8 + (mono ? 1 : 2));
        int coded = bits.read(12);
        bits.read(9);
        lastGain = coded == 0 ? 0 : bits.read(8);
        return (mpeg1 ? 144000 : 72000) * kbps / rate + ((b2 >> 1) & 1);
    }

    /** The first frame sets the format; later frames must match it. */
    private boolean setFormat(int rate, int channelCount, int frameSamples) {
        if (sampleRate == 0) {
            sampleRate = rate;
            channels = channelCount;
            samplesPerFrame = frameSamples;
        }
        return sampleRate == rate && samplesPerFrame == frameSamples;
    }

    // ---- byte helpers ----

    private static int readUpTo(InputStream in, byte[] buffer, int length) throws IOException {
        int n = 0;
        for (int r; n < length && (r = in.read(buffer, n, length - n)) > 0; ) {
            n += r;
        }
        return n;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private static String tag(byte[] b, int at) {
        return at + 4 <= b.length ? new String(b, at, 4, java.nio.charset.StandardCharsets.ISO_8859_1) : "";
    }

    private static long le(byte[] b, int at, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = value << 8 | (b[at + i] & 0xff);
        }
        return value;
    }

    private static long be(byte[] b, int at, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | (b[at + i] & 0xff);
        }
        return value;
    }

    /** Reads big-endian bit fields; past the end it gives zeros. */
    private static class Bits {
        private final byte[] data;
        private final int length;
        private int position;

        Bits(byte[] data, int length) {
            this.data = data;
            this.length = length;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++, position++) {
                int index = position >> 3;
                int bit = index < length ? (data[index] >> (7 - (position & 7))) & 1 : 0;
                value = (value << 1) | bit;
            }
            return value;
        }
    }
}
