// Stand-in for the app's backend, which can't be had: reads multipart/form-data bodies (the app's
// uploadOne/uploadMore, and OSS-style PostObject uploads).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Multipart {

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] body;
    }

    final List<Part> parts = new ArrayList<>();

    static Multipart parse(byte[] body, String contentType) {
        Multipart m = new Multipart();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return m;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
            // RFC 2046 allows whitespace between a delimiter and its CRLF; this stub always skips
            // exactly two bytes there.
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    // Only plain name= and filename= are read; a file named solely by filename*
                    // gets a null filename here and counts as a text field.
                    part.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            part.body = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2)); // less CRLF
            m.parts.add(part);
            at = next;
        }
        return m;
    }

    private static String param(String line, String name) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A text field's value, or null. */
    String text(String name) {
        for (Part p : parts) if (name.equals(p.name) && p.filename == null) return new String(p.body, StandardCharsets.UTF_8);
        return null;
    }

    /** The file parts, in order. */
    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.filename != null) out.add(p);
        return out;
    }
}
