/*
 * Immutable request value that is built from a RequestBuilder and can be turned back into one. The
 * constructor takes the URL, method and body as they are, builds the headers, and freezes the tag
 * map. a() does the reverse: it gives a new builder holding a header builder and a mutable tag
 * copy, so a caller can change fields and build a separate request without touching this one.
 */
package app.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class Request {
    public final RequestBody d;
    public volatile CacheControl f;
    public final Headers c;
    public final String method;
    public final Map tags;
    public final HttpUrl url;

    public Request(RequestBuilder builder) {
        this.url = (HttpUrl) builder.a;
        this.method = (String) builder.b;
        this.c = ((Headers.Builder) builder.c).build();
        this.d = (RequestBody) builder.d;
        Map map = (Map) builder.e_3;
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        // An empty tag map becomes the shared immutable empty map. Any other is copied into a
        // LinkedHashMap, which keeps insertion order, then wrapped read-only, so later edits to
        // the builder's map do not show up here.
        this.tags = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public final RequestBuilder a() {
        RequestBuilder builder = new RequestBuilder();
        builder.e_3 = Collections.emptyMap();
        builder.a = this.url;
        builder.b = this.method;
        builder.d = this.d;
        Map map = this.tags;
        // The copy lets the new builder add or remove tags without changing this request's
        // read-only map.
        builder.e_3 = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        // Headers go back as a fresh Headers.Builder, so the new builder can edit them while this
        // request's Headers stay as they are.
        builder.c = this.c.newBuilder();
        return builder;
    }

    @Override
    public final String toString() {
        return "Request{method=" + this.method + ", url=" + this.url + ", tags=" + this.tags + '}';
    }
}
