/*
 * Wraps one HttpExchange: the constructor captures the method, the URL-decoded path, the raw query
 * and the Content-Type header (empty when absent), and reads the whole body into a byte array that
 * every accessor then works from. The body can be read as UTF-8 text, as JSON through Gson, or as
 * form data, while query parameters are decoded from the raw query string on each call. Form
 * parsing runs lazily on the first call to form(), field() or files(), and fills and caches both
 * the field map and the file list at once. A multipart content type is split on the boundary named
 * in that header, with parts that carry a filename becoming FileParts and the rest becoming text
 * fields; any other type is parsed as url-encoded pairs.
 */
package com.dalrevex.gouliao.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): one request as the handlers see it. The body is
 * read once and can be taken as JSON, as a url-encoded form or as multipart/form-data fields and
 * files.
 */
public final class Exchange {

    /** One multipart file part. */
    public static final class FilePart {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        FilePart(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final String method;
    private final String path;
    private final String rawQuery;
    private final String contentType;
    private final byte[] body;
    private Map<String, String> fields;
    private List<FilePart> files;

    Exchange(HttpExchange http) throws IOException {
        method = http.getRequestMethod();
        path = URLDecoder.decode(http.getRequestURI().getRawPath(), "UTF-8");
        rawQuery = http.getRequestURI().getRawQuery();
        String type = http.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        body = readAll(http.getRequestBody());
    }

    public String method() {
        return method;
    }

    /** The decoded request path, starting with "/". */
    public String path() {
        return path;
    }

    public byte[] body() {
        return body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (an empty body gives null). */
    public JsonElement jsonElement() {
        String text = text().trim();
        return text.isEmpty() ? null : new JsonParser().parse(text);
    }

    /** The body as a JSON object; an empty or non-object body gives an empty object. */
    public JsonObject json() {
        JsonElement element = jsonElement();
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the JSON body, or null. */
    public String jsonString(String name) {
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A parameter of the URL's query string, or null. */
    public String query(String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (decode(key).equals(name)) {
                return eq < 0 ? "" : decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    /** Form fields of a url-encoded or multipart body. */
    public Map<String, String> form() {
        if (fields == null) {
            parseForm();
        }
        return fields;
    }

    /** A form field, or null. */
    public String field(String name) {
        return form().get(name);
    }

    /** File parts of a multipart body. */
    public List<FilePart> files() {
        if (files == null) {
            parseForm();
        }
        return files;
    }

    private void parseForm() {
        fields = new LinkedHashMap<>();
        files = new ArrayList<>();
        if (contentType.startsWith("multipart/")) {
            parseMultipart();
        } else {
            String text = text();
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(decode(key), decode(value));
            }
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next - 2; // CRLF before the next delimiter
            readPart(partStart, partEnd);
            start = next;
        }
    }

    private void readPart(int from, int to) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, blank, from);
        if (headerEnd < 0 || headerEnd > to) {
            return;
        }
        String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        int dataStart = headerEnd + blank.length;
        byte[] data = new byte[Math.max(0, to - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new FilePart(name, fileName, type, data));
        } else {
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
