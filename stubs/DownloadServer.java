/*
 * Stand-in for the alarm-code download server that LanguageActivity.startDownload names, which
 * these machines cannot reach. It answers GET /alarmcodes/Alarm codes XX.zip, for the five XX that
 * the app asks for, with a zip built at request time from the sample folder alarmcodes/XX/ beside
 * this file, sent with its Content-Length; any other name gets 404. The app reaches it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>).
 * By hand: java stubs/DownloadServer.java [port] [sample root]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DownloadServer {
    private static final String PREFIX = "/alarmcodes/Alarm codes ";

    private DownloadServer() {}

    /** Starts the server on 127.0.0.1; port 0 takes a free one (see getAddress()). */
    public static HttpServer start(int port, File samples) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/alarmcodes/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String xx = path.startsWith(PREFIX) && path.endsWith(".zip") ? path.substring(PREFIX.length(), path.length() - 4) : "";
            File folder = new File(samples, xx);
            if (!xx.matches("UK|DE|SP|FR|IT") || !folder.isDirectory() || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] zip = zip(folder.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
        return server;
    }

    /** Zips every folder and file below root, with names relative to it and folders ending in '/'. */
    static byte[] zip(Path root) throws IOException {
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(root)) {
            paths = walk.filter(p -> !p.equals(root)).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path p : paths) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                boolean dir = Files.isDirectory(p);
                zip.putNextEntry(new ZipEntry(dir ? name + "/" : name));
                if (!dir) {
                    Files.copy(p, zip);
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File samples = new File(args.length > 1 ? args[1] : "stubs/alarmcodes");
        HttpServer server = start(port, samples);
        System.out.println("Download stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/alarmcodes/ serving " + samples);
    }
}
