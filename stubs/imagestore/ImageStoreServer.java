// Stand-in for the app's image store: serves a folder on 127.0.0.1, with 0/0/info.json computed from it.
package imagestore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Every path is the file at that path under the root folder, or 404; 0/0/info.json is a JSON object
 * giving, for each category folder under 0/0, its index and how many images it holds.
 */
public class ImageStoreServer {

    private final File root;
    private final HttpServer server;

    public ImageStoreServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** The base the app puts before "<lang>/<ext>/<category>/<number>.jpg". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        File file = new File(root, path);
        byte[] body = null;
        if (path.equals("0/0/info.json")) {
            body = info().getBytes("UTF-8");
        } else if (!path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String info() {
        StringBuilder json = new StringBuilder("{");
        File[] categories = new File(root, "0/0").listFiles(File::isDirectory);
        for (File category : categories == null ? new File[0] : categories) {
            if (!category.getName().matches("\\d+")) {
                continue;
            }
            File[] images = category.listFiles(File::isFile);
            json.append(json.length() > 1 ? "," : "").append('"').append(Integer.parseInt(category.getName()))
                    .append("\":").append(images == null ? 0 : images.length);
        }
        return json.append('}').toString();
    }
}
