/*
 * Stand-in for the travel service the app talks to over HTTP (its Retrofit and Volley services),
 * which cannot be had here. A program of its own, not part of the app build: it listens on this
 * machine and answers the app's requests from the request and the data files in its data folder.
 *
 * Settings (argument, else environment variable, else default):
 *   port       1st argument or TRAVEL_SERVICE_PORT (8765)
 *   data       2nd argument or TRAVEL_SERVICE_DATA (stubs/backend/data)
 *   TRAVEL_SERVICE_KEYSTORE, TRAVEL_SERVICE_KEYSTORE_PASSWORD: a PKCS12 key store; when given it
 *   serves HTTPS (the app builds https addresses), else plain HTTP.
 *   TRAVEL_SERVICE_CARD_HOST: a card host name the app accepts (e.g. pci.bookingsite.example); when
 *   set, the payment info names https://<that name>/h/ccui/ as the card host and this process also
 *   serves its calls, with the same sessions, over https on port 443 of the loopback (which needs
 *   root), where the app's run resolves that name; unset, the card host is this service's address.
 *   TRAVEL_SERVICE_APP_SCHEME: the app's link scheme, on which InboxCalls' mailbox sign-in page
 *   sends the browser back to the app.
 *
 * Each part adds its calls in a class named *Calls in this package that implements Calls; the
 * service finds those classes when it starts (see Calls).
 */
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class TravelService {

    private TravelService() {
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting(args, 0, "TRAVEL_SERVICE_PORT", "8765"));
        Data data = Data.load(Path.of(setting(args, 1, "TRAVEL_SERVICE_DATA", "stubs/backend/data")));
        Routes routes = new Routes();
        List<Calls> calls = Calls.discover();
        for (Calls c : calls) {
            c.register(routes, data);
        }

        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        String keyStore = System.getenv("TRAVEL_SERVICE_KEYSTORE");
        HttpServer server;
        if (keyStore == null || keyStore.isBlank()) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore,
                    System.getenv().getOrDefault("TRAVEL_SERVICE_KEYSTORE_PASSWORD", "changeit"))));
            server = https;
        }
        server.createContext("/", routes::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("Travel service stand-in: " + (server instanceof HttpsServer ? "https" : "http")
                + "://" + address.getHostString() + ":" + port + ", " + routes.size() + " calls from "
                + calls.size() + " parts, data " + data.describe());
        String cardHost = System.getenv("TRAVEL_SERVICE_CARD_HOST");
        if (cardHost != null && !cardHost.isBlank() && server instanceof HttpsServer https) {
            try {
                HttpsServer card = HttpsServer.create(new InetSocketAddress(address.getAddress(), 443), 0);
                card.setHttpsConfigurator(https.getHttpsConfigurator());
                card.createContext("/", routes::handle);
                card.setExecutor(server.getExecutor());
                card.start();
                System.out.println("Card host: https://" + cardHost + "/h/ccui/ on " + address.getHostString() + ":443");
            } catch (IOException e) {
                System.out.println("Card host: " + cardHost + " not served on port 443 (" + e + "); cards can't be saved");
            }
        }
    }

    private static String setting(String[] args, int index, String variable, String fallback) {
        if (args.length > index && !args[index].isBlank()) {
            return args[index];
        }
        String value = System.getenv(variable);
        return value == null || value.isBlank() ? fallback : value;
    }

    private static SSLContext sslContext(String path, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(path)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
