// Stand-in backend's media helpers: sine-tone WAV files for the sound catalogue, audio lengths and
// plain PNG logos for the publish platforms.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    static final int RATE = 22050;

    private Media() {
    }

    /** A 16-bit mono WAV of a sine tone at hz, fading in and out over 50 ms. */
    static byte[] tone(double hz, double seconds) {
        int samples = (int) (RATE * seconds), fade = RATE / 20;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            wav.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 12000 * gain));
        }
        return wav.array();
    }

    /** Length of a PCM WAV from its header (byte rate and data size), or -1 if it is not one. */
    static double wavSeconds(byte[] bytes) {
        if (bytes.length < 44 || !new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            return -1;
        }
        ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = wav.getInt(28);
        for (int at = 12; at + 8 <= bytes.length; at += 8 + wav.getInt(at + 4)) {
            if (new String(bytes, at, 4, StandardCharsets.US_ASCII).equals("data")) {
                return byteRate > 0 ? wav.getInt(at + 4) / (double) byteRate : -1;
            }
        }
        return -1;
    }

    /** Length of any audio file: the WAV header, else ffprobe, else 0. */
    static double seconds(byte[] bytes) {
        double wav = wavSeconds(bytes);
        if (wav >= 0) {
            return wav;
        }
        File file = null;
        try {
            file = File.createTempFile("upload", ".audio");
            Files.write(file.toPath(), bytes);
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).redirectErrorStream(true).start();
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return probe.waitFor() == 0 ? Double.parseDouble(out) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    /** A 96x96 PNG in the platform's colour (#RRGGBB) with a lighter band for its name's first letter. */
    static byte[] logo(String color, String name) {
        int rgb = Integer.parseInt(color.substring(1), 16), size = 96;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean band = y > 40 && y < 56 && x > 16 && x < 16 + 8 * Math.min(8, name.length());
                int c = band ? 0xFFFFFF : rgb;
                raw.write(c >> 16);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[65536];
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
