// Stand-in for the AI server of the age, baby, avatar, cloth and cut-out screens (cloud/age, cloud/age_video,
// cloud/baby, cloud/avatar, cloud/cloth, cloud/cutout): each answer is made from the sent photos by a plain image
// operation and kept in the editor stand-in's storage, whose path the answer names.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves six upload routes through one path. answer splits the multipart body into named parts and
 * hands them to that route's Work. A null result gives status failure with code 1031. Otherwise
 * the bytes are stored in EditorStandIn.STORAGE under a fresh results/ name, and that name comes
 * back in the error object's code field with status success; either way the HTTP status is 200.
 * Each Work reads its inputs with image, text and number, which give null, an empty string or the
 * given default when a part is missing. It encodes its picture with png, or with gif for the age
 * video.
 */
public final class AiScreensStandIn {
    private AiScreensStandIn() {}

    public static void register() {
        StandInServer.route("/cloud/age_video", r -> answer(r, AiScreensStandIn::ageVideo));
        StandInServer.route("/cloud/age", r -> answer(r, AiScreensStandIn::age));
        StandInServer.route("/cloud/baby", r -> answer(r, AiScreensStandIn::baby));
        StandInServer.route("/cloud/avatar", r -> answer(r, AiScreensStandIn::avatar));
        StandInServer.route("/cloud/cloth", r -> answer(r, AiScreensStandIn::cloth));
        StandInServer.route("/cloud/cutout", r -> answer(r, AiScreensStandIn::cutout));
    }

    /** Makes a result from the request's parts; null when a needed photo is missing. */
    private interface Work {
        Result run(Map<String, byte[]> parts) throws IOException;
    }

    private static final class Result {
        final byte[] bytes;
        final String extension;

        Result(byte[] bytes, String extension) {
            this.bytes = bytes;
            this.extension = extension;
        }
    }

    private static StandInServer.Response answer(StandInServer.Request request, Work work) throws IOException {
        Result result = work.run(parts(request));
        try {
            JSONObject json = new JSONObject();
            if (result == null) {
                json.put("status", "failure").put("error", new JSONObject().put("code", "1031").put("message", "no photo"));
            } else {
                String name = "results/" + UUID.randomUUID() + result.extension;
                EditorStandIn.STORAGE.put(name, result.bytes);
                json.put("status", "success").put("error", new JSONObject().put("code", name).put("message", ""));
            }
            return new StandInServer.Response(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The face made older: the colours fade toward grey and the light flattens, more the older the age. */
    private static Result age(Map<String, byte[]> parts) throws IOException {
        BufferedImage image = image(parts, "image");
        if (image == null) return null;
        return png(aged(image, Math.max(0, Math.min(100, number(parts, "age", 60))) / 100f));
    }

    /** The age video: each sent photo ages in steps; the steps are the frames of an animated GIF. */
    private static Result ageVideo(Map<String, byte[]> parts) throws IOException {
        java.util.List<BufferedImage> frames = new java.util.ArrayList<>();
        for (int i = 0; parts.containsKey("frame" + i); i++) {
            BufferedImage frame = image(parts, "frame" + i);
            if (frame == null) continue;
            for (int step = 0; step < 6; step++) frames.add(aged(frame, step / 5f));
        }
        if (frames.isEmpty()) return null;
        return new Result(gif(frames, 25), ".gif");
    }

    /** The baby: both parents' faces, at one size, mixed half and half, softened, tinted blue (0) or pink (1). */
    private static Result baby(Map<String, byte[]> parts) throws IOException {
        BufferedImage first = image(parts, "father"), second = image(parts, "mother");
        if (first == null || second == null) return null;
        int w = Math.min(first.getWidth(), second.getWidth()), h = Math.min(first.getHeight(), second.getHeight());
        BufferedImage a = scaled(first, w, h), b = scaled(second, w, h);
        boolean girl = number(parts, "gender", 0) == 1;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] sum = new int[3];
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int sx = Math.max(0, Math.min(w - 1, x + dx)), sy = Math.max(0, Math.min(h - 1, y + dy));
                        int p = a.getRGB(sx, sy), q = b.getRGB(sx, sy);
                        sum[0] += ((p >> 16) & 255) + ((q >> 16) & 255);
                        sum[1] += ((p >> 8) & 255) + ((q >> 8) & 255);
                        sum[2] += (p & 255) + (q & 255);
                        n += 2;
                    }
                }
                int r = sum[0] / n, g = sum[1] / n, bl = sum[2] / n;
                if (girl) r = Math.min(255, r + 18); else bl = Math.min(255, bl + 18);
                out.setRGB(x, y, (r << 16) | (g << 8) | bl);
            }
        }
        return png(out);
    }

    /** The avatar: the face drawn in the style (sketch and ink as pencil lines, pop and neon in few strong colours,
     *  the others as a cartoon of few colours). */
    private static Result avatar(Map<String, byte[]> parts) throws IOException {
        BufferedImage image = image(parts, "image");
        if (image == null) return null;
        String style = text(parts, "style");
        int w = image.getWidth(), h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        boolean sketch = style.equals("sketch") || style.equals("ink");
        boolean pop = style.equals("pop") || style.equals("neon");
        int levels = pop ? 3 : 5;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                if (sketch) {
                    int edge = Math.abs(gray(p) - gray(image.getRGB(Math.min(w - 1, x + 1), y)))
                            + Math.abs(gray(p) - gray(image.getRGB(x, Math.min(h - 1, y + 1))));
                    int v = 255 - Math.min(255, edge * 3);
                    out.setRGB(x, y, (v << 16) | (v << 8) | v);
                } else {
                    float[] hsb = Color.RGBtoHSB((p >> 16) & 255, (p >> 8) & 255, p & 255, null);
                    float s = pop ? Math.min(1f, hsb[1] * 1.6f) : hsb[1];
                    float b = Math.round(hsb[2] * (levels - 1)) / (float) (levels - 1);
                    out.setRGB(x, y, Color.HSBtoRGB(hsb[0], s, b) & 0xFFFFFF);
                }
            }
        }
        return png(out);
    }

    /** The outfit: the lower part of the photo (the body below the face) dyed in the outfit's colour. */
    private static Result cloth(Map<String, byte[]> parts) throws IOException {
        BufferedImage image = image(parts, "image");
        if (image == null) return null;
        Color color = Color.getHSBColor((text(parts, "outfit").hashCode() & 0xFFFF) / 65535f, 0.6f, 0.7f);
        int w = image.getWidth(), h = image.getHeight(), top = h * 11 / 20;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                if (y >= top) {
                    float shade = gray(p) / 255f;
                    int r = (int) (color.getRed() * (0.4f + 0.6f * shade));
                    int g = (int) (color.getGreen() * (0.4f + 0.6f * shade));
                    int b = (int) (color.getBlue() * (0.4f + 0.6f * shade));
                    p = (r << 16) | (g << 8) | b;
                }
                out.setRGB(x, y, p & 0xFFFFFF);
            }
        }
        return png(out);
    }

    /** The person's mask: white where a pixel stands out from the background (the mean colour of the border). */
    private static Result cutout(Map<String, byte[]> parts) throws IOException {
        BufferedImage image = image(parts, "image");
        if (image == null) return null;
        int w = image.getWidth(), h = image.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[] {0, h - 1}) {
                int p = image.getRGB(x, y);
                r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255; n++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[] {0, w - 1}) {
                int p = image.getRGB(x, y);
                r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255; n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                int d = Math.abs(((p >> 16) & 255) - br) + Math.abs(((p >> 8) & 255) - bg) + Math.abs((p & 255) - bb);
                mask.setRGB(x, y, d > 60 ? 0xFFFFFFFF : 0);
            }
        }
        return png(mask);
    }

    /** [amount] 0..1: how much the colours fade toward grey and the contrast flattens. */
    static BufferedImage aged(BufferedImage image, float amount) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                int gray = gray(p);
                int[] c = {(p >> 16) & 255, (p >> 8) & 255, p & 255};
                for (int i = 0; i < 3; i++) {
                    float v = c[i] + (gray - c[i]) * 0.7f * amount;
                    v = 128 + (v - 128) * (1 - 0.3f * amount) + 20 * amount;
                    c[i] = Math.max(0, Math.min(255, Math.round(v)));
                }
                out.setRGB(x, y, (c[0] << 16) | (c[1] << 8) | c[2]);
            }
        }
        return out;
    }

    private static int gray(int p) {
        return (((p >> 16) & 255) * 30 + ((p >> 8) & 255) * 59 + (p & 255) * 11) / 100;
    }

    private static BufferedImage scaled(BufferedImage image, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static Result png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Result(out.toByteArray(), ".png");
    }

    /** The frames as an animated GIF that loops, [delay] hundredths of a second each. */
    static byte[] gif(java.util.List<BufferedImage> frames, int delay) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (BufferedImage frame : frames) {
                ImageTypeSpecifier type = ImageTypeSpecifier.createFromRenderedImage(frame);
                IIOMetadata metadata = writer.getDefaultImageMetadata(type, null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", Integer.toString(delay));
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                loop.setAttribute("applicationID", "NETSCAPE");
                loop.setAttribute("authenticationCode", "2.0");
                loop.setUserObject(new byte[] {1, 0, 0});
                apps.appendChild(loop);
                root.appendChild(apps);
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, metadata), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    private static BufferedImage image(Map<String, byte[]> parts, String name) throws IOException {
        byte[] data = parts.get(name);
        return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] data = parts.get(name);
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    private static int number(Map<String, byte[]> parts, String name, int defValue) {
        try {
            return Integer.parseInt(text(parts, name).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Every part of a multipart/form-data body, by its field name. */
    static Map<String, byte[]> parts(StandInServer.Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, separator, start);
            if (headersEnd < 0) break;
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int from = headersEnd + separator.length, to = next - 2;
                byte[] value = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
