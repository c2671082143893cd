// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's server: one request as the handlers read it (method, path parts, query,
 * JSON or multipart body, and the signed-in user it carries).
 */
public final class Req {
    public final String method;
    public final String path;          // without leading slash or query
    public final String[] parts;
    public final HttpUrl url;
    public final JsonObject body;
    public final Map<String, String> form = new HashMap<>();
    public final List<String> files = new ArrayList<>();
    public final List<okio.ByteString> fileBodies = new ArrayList<>();   // the files' contents, in the order of files
    public final RecordedRequest raw;
    public State.User user;
    public State.Session session;

    Req(RecordedRequest raw) {
        this.raw = raw;
        this.method = raw.getMethod();
        this.url = raw.getRequestUrl();
        String p = url == null ? "" : url.encodedPath();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = p;
        this.parts = p.isEmpty() ? new String[0] : p.split("/");
        JsonObject json = null;
        String type = raw.getHeader("Content-Type");
        Buffer buf = raw.getBody().clone();
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(buf, MediaType.parse(type));
        } else if (buf.size() > 0) {
            try {
                JsonElement e = JsonParser.parseString(buf.readUtf8());
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: handlers see an empty body
            }
        }
        this.body = json == null ? new JsonObject() : json;
    }

    private void readMultipart(Buffer buf, MediaType type) {
        try {
            String boundary = type == null ? null : type.parameter("boundary");
            if (boundary == null) return;
            try (MultipartReader reader = new MultipartReader(buf, boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Headers h = part.headers();
                    String disp = h.get("Content-Disposition");
                    String name = between(disp, "name=\"");
                    String file = between(disp, "filename=\"");
                    if (file != null) {
                        files.add(name);
                        fileBodies.add(part.body().readByteString());
                    } else if (name != null) {
                        form.put(name, part.body().readUtf8());
                    }
                }
            }
        } catch (Exception ignored) {
            // a broken form leaves the fields read so far
        }
    }

    private static String between(String s, String start) {
        if (s == null) return null;
        int i = s.indexOf(start);
        if (i < 0) return null;
        int j = s.indexOf('"', i + start.length());
        return j < 0 ? null : s.substring(i + start.length(), j);
    }

    public boolean is(String m, String pattern) {
        if (!method.equalsIgnoreCase(m)) return false;
        String[] p = pattern.split("/");
        if (p.length != parts.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (!p[i].startsWith("{") && !p[i].equals(parts[i])) return false;
        }
        return true;
    }

    public String part(int i) { return parts[i]; }

    public String q(String name) {
        return url == null ? null : url.queryParameter(name);
    }

    public List<String> qs(String name) {
        return url == null ? new ArrayList<>() : url.queryParameterValues(name);
    }

    public String header(String name) { return raw.getHeader(name); }

    /** A string from the JSON body, looked up by a dotted path such as "user.email". */
    public String s(String dotted) {
        JsonElement e = body;
        for (String k : dotted.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of several body keys that is present. */
    public String any(String... keys) {
        for (String k : keys) {
            String v = s(k);
            if (v != null && !v.isEmpty()) return v;
        }
        for (String k : keys) {
            String v = form.get(k);
            if (v != null && !v.isEmpty()) return v;
            v = q(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    public double d(String... keys) {
        String v = any(keys);
        if (v == null) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
