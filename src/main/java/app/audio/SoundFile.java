package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;

import com.velbezo.edit.waveform.soundfile.CheapSoundFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * A whole sound decoded into interleaved 16-bit PCM in memory, for the in-memory editor. numSamples
 * counts PCM frames (samples per channel); numFrames counts gain frames of SAMPLES_PER_FRAME samples,
 * each with one entry in frameGains for the waveform, which draws it as it draws a CheapSoundFile.
 */
public class SoundFile extends CheapSoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;
    public static final String[] EXTENSIONS = {"mp3", "wav", "aac", "m4a", "mp4", "3gp", "3gpp", "amr", "ogg"};

    public interface ProgressListener {
        // create: the fraction of the file read; record: the seconds recorded. false stops the work.
        boolean reportProgress(double v);
    }

    public ShortBuffer samples;
    public int sampleRate;
    public int channels;
    public int numSamples;
    public int numFrames;
    public int[] frameGains;

    /**
     * Decodes the file at path; null when its extension is not a supported one.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        String name = file.getName().toLowerCase(Locale.US);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (name.indexOf('.') < 0 || !Arrays.asList(EXTENSIONS).contains(ext)) {
            return null;
        }
        SoundFile sound = new SoundFile();
        // WAV in 16-bit PCM is read directly; other WAV encodings go through the codecs too.
        if (!ext.equals("wav") || !sound.readWav(file, listener)) {
            sound.decode(path, listener);
        }
        sound.computeGains();
        return sound;
    }

    /**
     * Records 44.1 kHz mono from the microphone until the listener returns false; null if nothing
     * was recorded.
     */
    public static SoundFile record(ProgressListener listener) {
        SoundFile sound = new SoundFile();
        sound.sampleRate = 44100;
        sound.channels = 1;
        int minSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 44100 * 2));
        short[] buffer = new short[4410];
        ShortBuffer all = ShortBuffer.allocate(44100 * 20);
        try {
            recorder.startRecording();
            while (listener.reportProgress(all.position() / 44100.0)) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                }
                if (all.remaining() < n) {
                    ShortBuffer bigger = ShortBuffer.allocate(all.capacity() * 2);
                    all.flip();
                    all = bigger.put(all);
                }
                all.put(buffer, 0, n);
            }
            recorder.stop();
        } finally {
            recorder.release();
        }
        if (all.position() == 0) {
            return null;
        }
        all.flip();
        sound.samples = all;
        sound.numSamples = all.limit();
        sound.computeGains();
        return sound;
    }

    // Reads a RIFF/WAVE file; false when its data is not 16-bit PCM.
    private boolean readWav(File file, ProgressListener listener) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("Not a WAV file: " + file);
            }
            boolean pcm16 = false;
            while (true) {
                in.readFully(head, 0, 8);
                String id = new String(head, 0, 4, "US-ASCII");
                long size = ByteBuffer.wrap(head, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    in.readFully(fmt);
                    ByteBuffer f = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    channels = f.getShort(2);
                    sampleRate = f.getInt(4);
                    pcm16 = f.getShort(0) == 1 && f.getShort(14) == 16;
                } else if (id.equals("data")) {
                    if (!pcm16) {
                        return false;
                    }
                    byte[] bytes = new byte[(int) Math.min(size, in.length() - in.getFilePointer()) & ~1];
                    for (int off = 0; off < bytes.length; ) {
                        int n = in.read(bytes, off, Math.min(1 << 16, bytes.length - off));
                        if (n < 0) {
                            break;
                        }
                        off += n;
                        if (!listener.reportProgress((double) off / bytes.length)) {
                            break;
                        }
                    }
                    samples = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    numSamples = samples.limit() / channels;
                    return true;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
        }
    }

    // Decodes the first audio track with MediaExtractor and MediaCodec.
    private void decode(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaFormat format = null;
        long durationUs;
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = extractor.getTrackFormat(i);
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + path);
            }
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        } finally {
            if (codec == null) {
                extractor.release();
            }
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] chunk = new byte[0];
        boolean inputDone = false;
        try {
            codec.configure(format, null, null, 0);
            codec.start();
            while (true) {
                int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    inputDone = size < 0;
                    codec.queueInputBuffer(in, 0, Math.max(size, 0), Math.max(extractor.getSampleTime(), 0),
                            inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    if (!inputDone && durationUs > 0 && !listener.reportProgress(Math.min(1.0, (double) extractor.getSampleTime() / durationUs))) {
                        break;
                    }
                    extractor.advance();
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (chunk.length < info.size) {
                        chunk = new byte[info.size];
                    }
                    buffer.position(info.offset);
                    buffer.get(chunk, 0, info.size);
                    pcm.write(chunk, 0, info.size);
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            codec.release();
            extractor.release();
        }
        samples = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
        numSamples = samples.limit() / channels;
    }

    // One RMS gain per frame of SAMPLES_PER_FRAME samples, the channels averaged.
    private void computeGains() {
        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        for (int frame = 0; frame < numFrames; frame++) {
            int first = frame * SAMPLES_PER_FRAME;
            int end = Math.min(numSamples, first + SAMPLES_PER_FRAME);
            double sum = 0;
            for (int i = first; i < end; i++) {
                int value = 0;
                for (int c = 0; c < channels; c++) {
                    value += samples.get(i * channels + c);
                }
                value /= channels;
                sum += (double) value * value;
            }
            frameGains[frame] = (int) Math.sqrt(sum / (end - first));
        }
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * AAC in MP4 of the sound without [startSec, endSec): the parts [0, startSec) and [endSec, totalSec).
     */
    public void writeM4aFile(File file, double startSec, double endSec, float totalSec) throws IOException {
        int[] bounds = clamp(0, (int) (startSec * sampleRate), (int) (endSec * sampleRate), (int) (totalSec * sampleRate));
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channels);
        String codecName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
        if (codecName == null) {
            throw new IOException("No AAC encoder");
        }
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        MediaMuxer muxer;
        try {
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        int range = 0;
        int pos = bounds[0];
        long written = 0;
        boolean inputDone = false;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            while (true) {
                int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in).order(ByteOrder.nativeOrder());
                    buffer.clear();
                    long timeUs = written * 1000000L / sampleRate;
                    while (range < bounds.length && buffer.remaining() >= 2 * channels) {
                        if (pos >= bounds[range + 1]) {
                            range += 2;
                            pos = range < bounds.length ? bounds[range] : pos;
                            continue;
                        }
                        for (int c = 0; c < channels; c++) {
                            buffer.putShort(samples.get(pos * channels + c));
                        }
                        pos++;
                        written++;
                    }
                    inputDone = range >= bounds.length;
                    codec.queueInputBuffer(in, 0, buffer.position(), timeUs, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (out >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            muxer.stop();
        } finally {
            codec.release();
            muxer.release();
        }
    }

    /**
     * WAV of the gain frames [f0, fStart) and [fEnd, fLast): the sound without the selection.
     */
    public void writeWavFile(File file, int f0, int fStart, int fEnd, int fLast) throws IOException {
        writeWav(file, clamp(f0 * SAMPLES_PER_FRAME, fStart * SAMPLES_PER_FRAME, fEnd * SAMPLES_PER_FRAME, fLast * SAMPLES_PER_FRAME));
    }

    /**
     * WAV of the seconds [startSec, endSec): the selection.
     */
    public void writeWavRange(File file, float startSec, float endSec) throws IOException {
        writeWav(file, clamp((int) (startSec * sampleRate), (int) (endSec * sampleRate)));
    }

    /**
     * WAV of numFrames gain frames from startFrame.
     */
    public void writeWavFrames(File file, int startFrame, int numFrames) throws IOException {
        writeWav(file, clamp(startFrame * SAMPLES_PER_FRAME, (startFrame + numFrames) * SAMPLES_PER_FRAME));
    }

    // Pairs of sample positions [from, to), kept inside the sound and each to no less than its from.
    private int[] clamp(int... bounds) {
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = Math.max(i % 2 == 1 ? bounds[i - 1] : 0, Math.min(bounds[i], numSamples));
        }
        return bounds;
    }

    private void writeWav(File file, int[] bounds) throws IOException {
        int total = 0;
        for (int i = 0; i < bounds.length; i += 2) {
            total += bounds[i + 1] - bounds[i];
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new WavHeader(channels, sampleRate, total).bytes);
            ByteBuffer buffer = ByteBuffer.allocate(SAMPLES_PER_FRAME * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < bounds.length; i += 2) {
                for (int pos = bounds[i]; pos < bounds[i + 1]; ) {
                    int end = Math.min(bounds[i + 1], pos + SAMPLES_PER_FRAME);
                    buffer.clear();
                    for (int k = pos * channels; k < end * channels; k++) {
                        buffer.putShort(samples.get(k));
                    }
                    out.write(buffer.array(), 0, buffer.position());
                    pos = end;
                }
            }
        }
    }
}
