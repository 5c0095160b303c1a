// Helper of the outside job-site stand-ins: a small HTTP/1.1 server on a free loopback port (plain or TLS) that writes
// its headers exactly as given, so "Set-Cookie" keeps the case the app's cookie reader looks for.
package stub.sites;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

abstract class Site {

    static final class Req {
        String method, path, host;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        String body = "";

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }
    }

    static final class Resp {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body = new byte[0];
        final List<String[]> headers = new ArrayList<>();

        Resp header(String k, String v) {
            headers.add(new String[]{k, v});
            return this;
        }
    }

    private ServerSocket server;
    private boolean tls;

    /** Starts listening on a free loopback port; over TLS with the key in keyStore (a PKCS12 resource) when given. */
    void listen(String keyStore) {
        try {
            if (keyStore == null) {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } else {
                tls = true;
                server = context(keyStore).getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread t = new Thread(this::acceptLoop, getClass().getSimpleName());
        t.setDaemon(true);
        t.start();
    }

    /** Lets this JVM's https connections trust the site's own certificate (as a phone would after installing it). */
    static void trust(String keyStore) {
        HttpsURLConnection.setDefaultSSLSocketFactory(context(keyStore).getSocketFactory());
    }

    private static SSLContext context(String keyStore) {
        try {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Site.class.getResourceAsStream(keyStore)) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            return c;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** e.g. http://127.0.0.1:PORT (no trailing slash) */
    public String baseUrl() {
        return (tls ? "https://" : "http://") + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    abstract Resp handle(Req r);

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] first = line.split(" ");
            Req r = new Req();
            r.method = first[0];
            String target = first[1];
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) parseForm(target.substring(q + 1), r.params);
            int length = 0;
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int c = h.indexOf(':');
                String k = h.substring(0, c).trim().toLowerCase(), v = h.substring(c + 1).trim();
                if (k.equals("content-length")) length = Integer.parseInt(v);
                if (k.equals("host")) r.host = v;
                if (k.equals("cookie")) {
                    for (String item : v.split(";")) {
                        int e = item.indexOf('=');
                        if (e > 0) r.cookies.put(item.substring(0, e).trim(), item.substring(e + 1).trim());
                    }
                }
            }
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                int k = in.read(body, n, length - n);
                if (k < 0) break;
                n += k;
            }
            r.body = new String(body, StandardCharsets.UTF_8);
            if ("POST".equals(r.method)) parseForm(r.body, r.params);
            Resp resp;
            synchronized (this) {
                resp = handle(r);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StringBuilder head = new StringBuilder("HTTP/1.1 " + resp.status + " " + (resp.status == 200 ? "OK" : resp.status == 302 ? "Found" : "Error") + "\r\n");
            head.append("Content-Type: ").append(resp.type).append("\r\n");
            for (String[] h : resp.headers) head.append(h[0]).append(": ").append(h[1]).append("\r\n");
            head.append("Content-Length: ").append(resp.body.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(resp.body);
            OutputStream os = socket.getOutputStream();
            os.write(out.toByteArray());
            os.flush();
        } catch (IOException e) {
            // the app gave up on the connection
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        return c < 0 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            int e = pair.indexOf('=');
            if (e <= 0) continue;
            into.put(decode(pair.substring(0, e)), decode(pair.substring(e + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Resp html(String body) {
        Resp r = new Resp();
        r.body = body.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Resp redirect(String location) {
        Resp r = new Resp();
        r.status = 302;
        return r.header("Location", location);
    }

    static Resp notFound() {
        Resp r = html("not found");
        r.status = 404;
        return r;
    }

    /** A small one-colour PNG picture, the stand-in for a person's photo. */
    static Resp picture(int rgb) {
        Resp r = new Resp();
        r.type = "image/png";
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            r.body = out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return r;
    }
}
