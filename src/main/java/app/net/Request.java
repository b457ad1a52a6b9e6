package app.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Immutable request snapshot. a() hands back a fresh builder holding the same values, so edits go
 * to the copy.
 */
public final class Request {
    public final androidx.activity.result.j_2 d;
    public volatile d_2 f;
    public final p_2 c;
    public final String method;
    public final Map tags;
    public final q_2 url;

    public Request(n1.c0_2 builder) {
        this.url = (q_2) builder.a;
        this.method = (String) builder.b;
        this.c = new p_2((q2.h_2) builder.c);
        this.d = (androidx.activity.result.j_2) builder.d;
        Map map = (Map) builder.e_3;
        byte[] bytes = jd.a_2.a;
        // Tags are copied into an insertion-ordered map and wrapped read-only, so later changes to
        // the builder's map never reach this request. An empty map becomes the shared empty
        // instance.
        this.tags = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public final n1.c0_2 a() {
        n1.c0_2 builder = new n1.c0_2();
        builder.e_3 = Collections.emptyMap();
        builder.a = this.url;
        builder.b = this.method;
        builder.d = this.d;
        Map map = this.tags;
        // The builder gets its own mutable copy, so editing its tags leaves this request
        // untouched.
        builder.e_3 = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        builder.c = this.c.e();
        return builder;
    }

    @Override
    public final String toString() {
        return "Request{method=" + this.method + ", url=" + this.url + ", tags=" + this.tags + '}';
    }
}
