package com.dalrevex.gouliao.backend;

import com.dalrevex.gouliao.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Backend stand-in: stands in for every server the app talks to (the hosts that BuildConfig.SERVER
 * replaces), as one in-process HTTP server on the JDK's com.sun.net.httpserver with Gson. It keeps
 * its data in memory and computes each answer from the requests it got.
 *
 * URL families, all under BuildConfig.SERVER (paths as the app writes them):
 * - {@link #REST}      Rest's JSON posts, "web-1.0/app/&lt;AppConfig path&gt;"
 * - {@link #API}       GouLiaoApi's JSON posts, "gouliaoweb-1.0/app/&lt;path of GouLiaoService&gt;"
 * - {@link #ACTIONS}   form posts of GouLiaoApi, IHttpService and the loopj receivers,
 *                      "gouliaoweb-1.0/app/appActions/&lt;action&gt;"
 * - {@link #ZUES}      GouLiaoZuesApi's JSON posts, "zues/message/..."
 * - {@link #MESSAGING} the ACK online-status query, "messaging-1.0/app/contacter/status"
 * - "/" POST           the Qiniu form upload (QiniuHelper's FixedZone points at the server root),
 *                      and GET "/&lt;key&gt;" for the uploaded files
 * - "/chat/login"      the chat SDK stand-in's login check
 *
 * Routing is a table from full path to a handler; each family's service class adds its paths in
 * its register method ({@link AccountService}, {@link UploadService}, {@link ChatService}, ...), and
 * the constructor registers each service.
 */
public final class BackendServer {

    public static final String REST = "/web-1.0/app/";
    public static final String API = "/gouliaoweb-1.0/app/";
    public static final String ACTIONS = API + "appActions/";
    public static final String ZUES = "/zues/";
    public static final String MESSAGING = "/messaging-1.0/app/";

    /** One path's handler. */
    public interface Handler {
        Reply handle(Exchange exchange) throws Exception;
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final UploadService uploads = new UploadService();
    private final AccountService accounts = new AccountService(uploads);
    private final ChatService chat = new ChatService(accounts);
    private final List<Object> services = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        uploads.register(this);
        accounts.register(this);
        chat.register(this);
        ContactService contacts = new ContactService(accounts);
        contacts.register(this);
        services.addAll(Arrays.asList(uploads, accounts, chat, contacts, new GroupService(this), new ApprovalService(this),
                new MustArriveService(this), new ChatGroupService(this), new NoticeService(this), new ProgressService(this),
                new SigninService(this), new MemoService(this), new WeatherService(this), new WebService(this),
                new SearchService(this)));
    }

    /** Every service, whose public methods are the operator's side (the start's server command calls them). */
    public List<Object> services() {
        return services;
    }

    /** Starts a server on the port of BuildConfig.SERVER. */
    public static BackendServer start() throws IOException {
        return start(configuredPort());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    /** The port named by BuildConfig.SERVER (80 when it names none). */
    public static int configuredPort() {
        int port = URI.create(BuildConfig.SERVER).getPort();
        return port < 0 ? 80 : port;
    }

    /** Adds a handler for one full path (for example {@code ACTIONS + "login"}). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    public AccountService accounts() {
        return accounts;
    }

    public UploadService uploads() {
        return uploads;
    }

    public ChatService chat() {
        return chat;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private void serve(HttpExchange http) throws IOException {
        Reply reply;
        try {
            Exchange exchange = new Exchange(http);
            Handler handler = routes.get(exchange.path());
            if (handler == null && "GET".equals(exchange.method())) {
                handler = uploads::download;
            }
            reply = handler == null ? Reply.notFound(exchange.path()) : handler.handle(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, "server error: " + e, null);
        }
        http.getResponseHeaders().set("Content-Type", reply.contentType);
        // the Qiniu SDK takes an answer without a request id for a proxy's answer
        http.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        http.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
