// Stand-in for the app's backend, which can't be had: the pictures it serves. Seeded pictures are
// plain solid-colour PNGs made here; uploaded ones are read with the JDK's ImageIO.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.imageio.ImageIO;

final class Pictures {

    private Pictures() {
    }

    /** A w x h PNG of one colour (0xRRGGBB). */
    static byte[] solidPng(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A colour picked from the path's hash, so a seeded picture always looks the same. */
    static int colourOf(String path) {
        int h = path.hashCode();
        int r = 60 + (h & 0x7f);
        int g = 90 + (h >> 8 & 0x7f);
        int b = 40 + (h >> 16 & 0x7f);
        return r << 16 | g << 8 | b;
    }

    static String contentType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        // A WebP file starts with RIFF, a 4-byte size and WEBP; this test checks only bytes 0, 1
        // and 8 to 10 of that.
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') return "image/webp";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "image/bmp";
        return "application/octet-stream";
    }

    static String extension(String type) {
        switch (type) {
            case "image/png": return "png";
            case "image/jpeg": return "jpg";
            case "image/gif": return "gif";
            case "image/webp": return "webp";
            case "image/bmp": return "bmp";
            default: return "bin";
        }
    }

    /** {width, height}, or {0, 0} when the bytes are no picture the JDK can read. */
    static int[] size(byte[] b) {
        if ("image/png".equals(contentType(b)) && b.length >= 24) {
            ByteBuffer bb = ByteBuffer.wrap(b, 16, 8);
            return new int[]{bb.getInt(), bb.getInt()};
        }
        BufferedImage img = decode(b);
        return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
    }

    /** The decoded picture, or null. */
    static BufferedImage decode(byte[] b) {
        try {
            // The JDK's built-in ImageIO readers include none for WebP, so without an added plugin
            // a WebP upload gives null here.
            return ImageIO.read(new ByteArrayInputStream(b));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
