// Stand-in for the AI portrait server (cloud/portrait/: styles made from the sent photo, fetched from img/) and the
// style store's file host (facepic/: config JSON, sample pictures, resource zips and model files, built from the path).
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortraitStandIn {
    /** result id -> zip of the styled pictures */
    static final Map<String, byte[]> RESULTS = new ConcurrentHashMap<>();

    private PortraitStandIn() {}

    public static void register() {
        StandInServer.route("/cloud/portrait/", request -> json(() -> portrait(request)));
        StandInServer.route("/img/", PortraitStandIn::result);
        StandInServer.route("/facepic/", request -> json(() -> store(request)));
    }

    /**
     * A portrait request: the photo sent with it (the first file part) is made into two styles, a warm sepia and a
     * cool grey; both go into one zip, whose name the answer carries as the error code field (as the app reads it).
     */
    private interface JsonWork {
        StandInServer.Response run() throws IOException, JSONException;
    }

    /** Runs a handler that builds JSON; a JSON slip is reported as an I/O failure (the server answers 500). */
    private static StandInServer.Response json(JsonWork work) throws IOException {
        try {
            return work.run();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static StandInServer.Response portrait(StandInServer.Request request) throws IOException, JSONException {
        byte[] photo = filePart(request);
        BufferedImage image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        if (image == null) return answer("failure", "", "no photo in the request");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int style = 0; style < 2; style++) {
                out.putNextEntry(new ZipEntry("portrait_" + style + ".png"));
                ImageIO.write(styled(image, style), "png", out);
                out.closeEntry();
            }
        }
        String id = UUID.randomUUID() + ".zip";
        RESULTS.put(id, zip.toByteArray());
        return answer("success", id, "");
    }

    private static StandInServer.Response result(StandInServer.Request request) {
        byte[] zip = RESULTS.get(request.path.substring("/img/".length()));
        return zip == null ? null : new StandInServer.Response(200, "application/zip", zip);
    }

    /** 0: sepia, else: grey with a blue cast. */
    static BufferedImage styled(BufferedImage image, int style) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                if (style == 0) {
                    r = Math.min(255, gray + 40); g = Math.min(255, gray + 20); b = gray;
                } else {
                    r = gray * 3 / 4; g = gray * 7 / 8; b = Math.min(255, gray + 30);
                }
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /**
     * The store's files, made from the path: a .json is a config list (its items named after the file), a .zip holds
     * one JSON file named after the pack, a picture is a square in a colour taken from its path, and a file under
     * models/ named N(.bin) is N bytes long.
     */
    private static StandInServer.Response store(StandInServer.Request request) throws IOException, JSONException {
        String path = request.path.substring("/facepic/".length());
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (path.startsWith("models/")) {
            int size = Integer.parseInt(base);
            byte[] model = new byte[size];
            for (int i = 0; i < size; i++) model[i] = (byte) (i * 31 + base.hashCode());
            return new StandInServer.Response(200, "application/octet-stream", model);
        }
        if (name.endsWith(".json")) {
            // The parsers read "version" and the "categories"/"items" arrays by name; each entry's own fields are
            // read under keys the app keeps encoded, which here all read as "": 0 there passes the app's version
            // check (a package without a version code is version 0).
            JSONArray list = new JSONArray();
            for (int i = 1; i <= 2; i++) list.put(new JSONObject().put("", 0));
            JSONObject json = new JSONObject().put("version", 1).put("categories", list).put("items", list).put("", 1);
            return new StandInServer.Response(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".zip")) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(base + "/" + base + ".json"));
                out.write(new JSONObject().put("name", base).toString().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            return new StandInServer.Response(200, "application/zip", zip.toByteArray());
        }
        if (name.endsWith(".webp") || name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int color = path.hashCode() & 0xFFFFFF;
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, color);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new StandInServer.Response(200, "image/png", png.toByteArray());
        }
        return null;
    }

    private static StandInServer.Response answer(String status, String code, String message) throws JSONException {
        JSONObject json = new JSONObject().put("status", status)
                .put("error", new JSONObject().put("code", code).put("message", message));
        return new StandInServer.Response(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The content of the first part of a multipart/form-data body that carries a file name. */
    static byte[] filePart(StandInServer.Request request) {
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) return null;
            if (headers.contains("filename=")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] content = new byte[to - from];
                System.arraycopy(body, from, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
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
