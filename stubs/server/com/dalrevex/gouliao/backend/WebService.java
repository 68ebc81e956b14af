package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the server that hands out the
 * web modules the app shows in QualityWebViewActivity (safety, announcement, approval,
 * construction, report). A module is published with a version; GET "gouliaoweb-1.0/app/web/version"
 * lists the published modules and their versions, GET "gouliaoweb-1.0/app/web/&lt;name&gt;.zip" is
 * the module as a zip of one folder &lt;name&gt;/ holding a plain index.html whose script asks the
 * app's bridge (LDJSBridgeNative.exec) for the ids the page was opened with (LDPAppInfo.getCoreID)
 * and shows the answer LDJSBridge.callbackFromNative brings.
 */
public final class WebService {

    static final String WEB = BackendServer.API + "web/";

    /** The module type LDPAppInfo.getCoreID expects, by module folder. */
    static final Map<String, String> CORE_TYPES = new LinkedHashMap<>();

    static {
        CORE_TYPES.put("safety", "SAFETY");
        CORE_TYPES.put("announcement", "ANNOUNCEMENT");
        CORE_TYPES.put("approval", "APPROVAL");
        CORE_TYPES.put("construction", "CONSTRUCTION");
        CORE_TYPES.put("report", "WORK");
    }

    private static final Map<BackendServer, WebService> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, WebService>());

    private final Map<String, Integer> versions = new LinkedHashMap<>();

    WebService(BackendServer server) {
        server.route(WEB + "version", this::versionList);
        for (String name : CORE_TYPES.keySet()) {
            final String module = name;
            server.route(WEB + module + ".zip", ex -> bundle(module));
        }
        BY_SERVER.put(server, this);
    }

    /** The web service of a server. */
    public static WebService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** Publishes (or raises) a module's version; the app fetches it when its own copy is older. */
    public synchronized void publish(String name, int version) {
        if (!CORE_TYPES.containsKey(name)) {
            throw new IllegalArgumentException("no web module " + name);
        }
        versions.put(name, version);
    }

    private synchronized Reply versionList(Exchange ex) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> entry : versions.entrySet()) {
            JsonObject module = new JsonObject();
            module.addProperty("name", entry.getKey());
            module.addProperty("version", entry.getValue());
            list.add(module);
        }
        return Reply.ok("", list);
    }

    private synchronized Reply bundle(String name) throws IOException {
        Integer version = versions.get(name);
        if (version == null) {
            return Reply.notFound(WEB + name + ".zip");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(name + "/index.html"));
            zip.write(page(name, version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Reply.bytes("application/zip", bytes.toByteArray());
    }

    /** The module's page: asks the bridge for its ids on load and shows them. */
    static String page(String name, int version) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>" + name + " v" + version
                + "</title></head>\n<body>\n<div id=\"ids\"></div>\n<script>\n"
                + "var LDJSBridge = {\n"
                + "  callbacks: {},\n"
                + "  call: function (plugin, method, args, callback) {\n"
                + "    var id = plugin + '.' + method + '.' + new Date().getTime();\n"
                + "    this.callbacks[id] = callback;\n"
                + "    LDJSBridgeNative.exec(plugin, method, id, JSON.stringify(args));\n"
                + "  },\n"
                + "  callbackFromNative: function (id, result) {\n"
                + "    var callback = this.callbacks[id];\n"
                + "    delete this.callbacks[id];\n"
                + "    if (callback) callback(result);\n"
                + "  }\n"
                + "};\n"
                + "LDJSBridge.call('LDPAppInfo', 'getCoreID', [{\"type\": \"" + CORE_TYPES.get(name) + "\"}],\n"
                + "  function (ids) { document.getElementById('ids').textContent = JSON.stringify(ids); });\n"
                + "</script>\n</body>\n</html>\n";
    }
}
