package com.dalrevex.gouliao.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the Qiniu image store. It hands
 * out upload tokens (in Qiniu's "accessKey:sign:policy" form, which the Qiniu SDK parses before it
 * uploads), takes the SDK's form upload (multipart POST to the server root: token, key, file) and
 * answers {"key", "hash"} with Qiniu's etag as hash, and serves the stored files at GET /&lt;key&gt;.
 */
public final class UploadService {

    private static final String ACCESS_KEY = "stand-in";
    private static final String BUCKET = "gouliao";
    private static final int BLOCK = 4 * 1024 * 1024;

    private static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final byte[] secret = new byte[20];
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    UploadService() {
        new SecureRandom().nextBytes(secret);
    }

    void register(BackendServer server) {
        server.route("/", this::upload);
    }

    /** A new upload token valid for an hour; only tokens handed out here are taken. */
    public String newToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encodedPolicy = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + base64(sign(encodedPolicy)) + ":" + encodedPolicy;
        tokens.add(token);
        return token;
    }

    /**
     * Stores a file the backend itself makes or takes in a form post (a QR card, the pictures of a
     * feedback) under its etag as key, served like an upload at GET /&lt;key&gt;; returns the key.
     */
    public String store(String contentType, byte[] data) {
        try {
            String key = etag(data);
            files.put(key, new StoredFile(contentType, data));
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes stored under a key, or null. */
    public byte[] file(String key) {
        StoredFile file = files.get(key);
        return file == null ? null : file.data;
    }

    private Reply upload(Exchange exchange) throws Exception {
        String token = exchange.field("token");
        if (token == null || !tokens.contains(token) || expired(token)) {
            return qiniuError(401, "bad token");
        }
        if (exchange.files().isEmpty()) {
            return qiniuError(400, "file is empty");
        }
        Exchange.FilePart part = exchange.files().get(0);
        String hash = etag(part.data);
        String key = exchange.field("key");
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        files.put(key, new StoredFile(part.contentType, part.data));
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return Reply.json(200, answer);
    }

    Reply download(Exchange exchange) {
        StoredFile file = files.get(exchange.path().substring(1));
        if (file == null) {
            return Reply.notFound(exchange.path());
        }
        return Reply.bytes(file.contentType, file.data);
    }

    private static boolean expired(String token) {
        String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)),
                StandardCharsets.UTF_8);
        long deadline = new com.google.gson.JsonParser().parse(policy).getAsJsonObject().get("deadline").getAsLong();
        return deadline < System.currentTimeMillis() / 1000;
    }

    private static Reply qiniuError(int httpStatus, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return Reply.json(httpStatus, answer);
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag: SHA-1 of the data (of the blocks' SHA-1s above 4 MB), prefixed, url-safe Base64. */
    static String etag(byte[] data) throws Exception {
        if (data.length <= BLOCK) {
            return base64(prefixed((byte) 0x16, sha1(data, 0, data.length)));
        }
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            all.update(sha1(data, offset, Math.min(BLOCK, data.length - offset)));
        }
        return base64(prefixed((byte) 0x96, all.digest()));
    }

    private static byte[] sha1(byte[] data, int offset, int length) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(data, offset, length);
        return digest.digest();
    }

    private static byte[] prefixed(byte prefix, byte[] digest) {
        byte[] out = new byte[digest.length + 1];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, digest.length);
        return out;
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
