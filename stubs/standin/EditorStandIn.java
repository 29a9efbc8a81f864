// Stand-in for the editor's cloud services: the picture storage (storage/) and, under the cloud effects API's address
// (util.AppUtils: cloud/portrait/), the face effects (face_effect), face swap (swap_face), object removal (inpaint) and
// bad-result reports (report); each answer is computed from the uploaded picture.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditorStandIn {
    /** storage path -> bytes */
    static final Map<String, byte[]> STORAGE = new ConcurrentHashMap<>();
    /** the reports received, newest last */
    public static final List<Map<String, String>> REPORTS = new ArrayList<>();

    private EditorStandIn() {}

    public static void register() {
        StandInServer.route("/storage/", EditorStandIn::storage);
        StandInServer.route("/cloud/portrait/face_effect", EditorStandIn::faceEffect);
        StandInServer.route("/cloud/portrait/swap_face", EditorStandIn::swapFace);
        StandInServer.route("/cloud/portrait/report", EditorStandIn::report);
        StandInServer.route("/cloud/portrait/inpaint", EditorStandIn::inpaint);
    }

    private static StandInServer.Response storage(StandInServer.Request request) {
        String path = request.path.substring("/storage/".length());
        if (request.method.equals("PUT") || request.method.equals("POST")) {
            STORAGE.put(path, request.body);
            return new StandInServer.Response(200, "text/plain", path.getBytes(StandardCharsets.UTF_8));
        }
        byte[] data = STORAGE.get(path);
        return data == null ? null : new StandInServer.Response(200, "application/octet-stream", data);
    }

    /** The effect of the tool mode on the stored picture (a plain colour operation per mode). */
    private static StandInServer.Response faceEffect(StandInServer.Request request) throws IOException {
        Map<String, String> form = form(request);
        BufferedImage image = stored(form.get("image"));
        if (image == null) return answer("failure", "1031", "no picture at " + form.get("image"));
        int type = parseInt(form.get("type"));
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                int a = p >>> 24, r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                switch (type) {
                    case 1: // age: faded and grey
                        r = (gray * 3 + r) / 4; g = (gray * 3 + g) / 4; b = (gray * 3 + b) / 4;
                        break;
                    case 0: // beauty: lighter
                    case 15:
                        r = Math.min(255, r + 24); g = Math.min(255, g + 24); b = Math.min(255, b + 24);
                        break;
                    case 3: case 5: case 24: // hair: warmer
                        r = Math.min(255, r + 30); b = Math.max(0, b - 30);
                        break;
                    default: // sepia
                        r = Math.min(255, gray + 40); g = Math.min(255, gray + 20); b = gray;
                }
                out.setRGB(x, y, (a << 24) | (r << 16) | (g << 8) | b);
            }
        }
        return stored(out);
    }

    /** The template picture with the origin face laid over its middle, half transparent. */
    private static StandInServer.Response swapFace(StandInServer.Request request) throws IOException {
        Map<String, String> form = form(request);
        byte[] zip = STORAGE.get(form.get("template"));
        if (zip == null) return answer("failure", "1031", "no upload at " + form.get("template"));
        Map<String, BufferedImage> pictures = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                pictures.put(e.getName(), ImageIO.read(new ByteArrayInputStream(in.readAllBytes())));
            }
        }
        BufferedImage template = pictures.get("template_img"), origin = pictures.get("origin_img");
        if (template == null || origin == null) return answer("failure", "1031", "the zip needs template_img and origin_img");
        BufferedImage out = new BufferedImage(template.getWidth(), template.getHeight(), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.drawImage(template, 0, 0, null);
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.5f));
        int w = template.getWidth() / 2, h = template.getHeight() / 2;
        g.drawImage(origin, w / 2, h / 2, w, h, null);
        g.dispose();
        return stored(out);
    }

    /**
     * The stored picture with the area the stored mask marks (its light pixels) filled in from the picture
     * around it: each marked pixel takes the mean of its already known neighbours, from the edge inwards.
     */
    private static StandInServer.Response inpaint(StandInServer.Request request) throws IOException {
        Map<String, String> form = form(request);
        BufferedImage image = stored(form.get("image"));
        BufferedImage mask = stored(form.get("mask"));
        if (image == null || mask == null) return answer("failure", "1031", "no picture or mask");
        int w = image.getWidth(), h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] hole = new boolean[w * h];
        java.util.ArrayDeque<Integer> todo = new java.util.ArrayDeque<>();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                hole[y * w + x] = ((m >> 16) & 255) + ((m >> 8) & 255) + (m & 255) > 384;
            }
        }
        for (int i = 0; i < w * h; i++) if (hole[i]) todo.add(i);
        int guard = todo.size() * 8 + 1;
        while (!todo.isEmpty() && guard-- > 0) {
            int i = todo.poll(), x = i % w, y = i / w, n = 0, r = 0, g = 0, b = 0;
            int[] near = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : near) {
                if (j < 0 || hole[j]) continue;
                r += (px[j] >> 16) & 255; g += (px[j] >> 8) & 255; b += px[j] & 255; n++;
            }
            if (n == 0) { todo.add(i); continue; }
            px[i] = (px[i] & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            hole[i] = false;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return stored(out);
    }

    private static StandInServer.Response report(StandInServer.Request request) throws IOException {
        Map<String, String> form = form(request);
        synchronized (REPORTS) {
            REPORTS.add(form);
        }
        return answer("success", String.valueOf(REPORTS.size()), "");
    }

    private static BufferedImage stored(String path) throws IOException {
        byte[] data = path == null ? null : STORAGE.get(path);
        return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
    }

    /** Keeps the result in the storage; the answer names it. */
    private static StandInServer.Response stored(BufferedImage out) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        String name = "results/" + UUID.randomUUID() + ".png";
        STORAGE.put(name, png.toByteArray());
        return answer("success", name, "");
    }

    private static StandInServer.Response answer(String status, String code, String message) {
        try {
            JSONObject json = new JSONObject().put("status", status)
                    .put("error", new JSONObject().put("code", code).put("message", message));
            return new StandInServer.Response(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The text fields of a multipart/form-data body. */
    static Map<String, String> form(StandInServer.Request request) {
        Map<String, String> fields = new HashMap<>();
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return fields;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
