package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the project's servers (AI processing, the style store's files, the subscription check),
 * which are outside code: a small HTTP server on this machine (127.0.0.1). Each part registers the
 * endpoints its code calls with {@link #route}; a handler answers from what the request carries.
 * The code finds it through the {@code server_url} setting (see README).
 */
public final class StandInServer {
  /** Answers one request: returns the response body, or null for 404. */
  public interface Handler {
    Response handle(Request request) throws IOException;
  }

  public static final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, java.util.List<String>> headers;
    public final byte[] body;

    Request(HttpExchange ex, byte[] body) {
      this.method = ex.getRequestMethod();
      this.path = ex.getRequestURI().getPath();
      this.query = ex.getRequestURI().getRawQuery();
      this.headers = ex.getRequestHeaders();
      this.body = body;
    }

    public String header(String name) {
      java.util.List<String> v = headers.get(name);
      return v == null || v.isEmpty() ? null : v.get(0);
    }
  }

  public static final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
      this.status = status;
      this.contentType = contentType;
      this.body = body;
    }
  }

  private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
  private static HttpServer server;

  private StandInServer() {}

  /** Registers a handler for every path that starts with the prefix; the longest prefix wins. */
  public static void route(String prefix, Handler handler) {
    ROUTES.put(prefix, handler);
  }

  /** Starts the server once (port 0 = any free port) and returns its base URL, ending with '/'. */
  public static synchronized String start(int port) throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/", StandInServer::serve);
      server.setExecutor(Executors.newCachedThreadPool());
      server.start();
    }
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  private static void serve(HttpExchange ex) throws IOException {
    try (InputStream in = ex.getRequestBody()) {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      in.transferTo(buf);
      Request request = new Request(ex, buf.toByteArray());
      Handler best = null;
      int bestLength = -1;
      for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
        if (request.path.startsWith(e.getKey()) && e.getKey().length() > bestLength) {
          best = e.getValue();
          bestLength = e.getKey().length();
        }
      }
      Response response = best == null ? null : best.handle(request);
      if (response == null) response = new Response(404, "text/plain", new byte[0]);
      ex.getResponseHeaders().set("Content-Type", response.contentType);
      ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
      if (response.body.length > 0) {
        try (OutputStream out = ex.getResponseBody()) {
          out.write(response.body);
        }
      }
    } catch (RuntimeException e) {
      ex.sendResponseHeaders(500, -1);
    } finally {
      ex.close();
    }
  }
}
