// Stand-in for the app's backend server: an HTTP server on 127.0.0.1 answering every
// /App/<name>.php path, plus the route that sends the app's https://….example requests to it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {
  /** Holds the port once the server runs; shared by every class loader of the JVM (Robolectric sandboxes). */
  static final String PORT = "backend.port";
  /** Prefix of the property that holds the code last mailed to an address. */
  static final String MAIL = "backend.mail.";
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final AtomicInteger ANSWERING = new AtomicInteger();

  private Backend() {}

  /** Starts the server and the https route once per JVM and returns the server's port. */
  public static int start() {
    synchronized (System.getProperties()) {
      String running = System.getProperty(PORT);
      if (running != null) return Integer.parseInt(running);
      try {
        Api api = new Api();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> serve(api, ex));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
          Thread t = new Thread(r, "backend");
          t.setDaemon(true);
          return t;
        }));
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty(PORT, String.valueOf(port));
        try {
          URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Route() : null);
        } catch (Error alreadySet) {
          // a factory is installed already (an earlier class loader's Route reads the same property)
        }
        return port;
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** The code last mailed to that address, as its user reads it in the mail; null if none. */
  public static String mailed(String email) {
    return System.getProperty(MAIL + Api.key(email));
  }

  /** Whether a request started here is still being answered. */
  public static boolean busy() {
    return ANSWERING.get() > 0;
  }

  /** Opens http://127.0.0.1:<port> with the same path and query instead of the https host. */
  static final class Route extends URLStreamHandler {
    @Override protected URLConnection openConnection(URL u) throws IOException {
      int port = Integer.parseInt(System.getProperty(PORT));
      return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
    }

    @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException {
      return openConnection(u);
    }
  }

  private static void serve(Api api, HttpExchange ex) throws IOException {
    ANSWERING.incrementAndGet();
    try {
      answer(api, ex);
    } finally {
      ANSWERING.decrementAndGet();
    }
  }

  private static void answer(Api api, HttpExchange ex) throws IOException {
    Object reply;
    try {
      String path = ex.getRequestURI().getPath();
      if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
      String name = path.startsWith("/App/") && path.endsWith(".php") ? path.substring(5, path.length() - 4) : "";
      reply = api.handle(name, form(read(ex.getRequestBody())));
    } catch (Exception e) {
      reply = Collections.singletonMap("status", "error");
    }
    byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
    return new String(buf.toByteArray(), StandardCharsets.UTF_8);
  }

  /** Decodes a form body such as "a=1&b=x%40y&" (Volley ends it with "&"). */
  static Map<String, String> form(String body) throws IOException {
    Map<String, String> params = new HashMap<>();
    for (String pair : body.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
    }
    return params;
  }
}
