/*
 * Stand-in for the XPush server (it delivers to devices and can't be had here): listens on 127.0.0.1
 * (port 8090 or the first argument) at /push and prints each push. Run: java stubs/XpushServer.java
 */

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class XpushServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/push", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), StandardCharsets.UTF_8.name()).useDelimiter("\\A");
            System.out.println("push: " + (body.hasNext() ? body.next() : ""));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("XPush stand-in listening on http://127.0.0.1:" + port + "/push");
    }
}
