/*
 * Stand-in for the state of okhttp3.Request.Builder (its url, method, headers, body and tags
 * fields are package-private in OkHttp): the values app.net.Request is built from and hands back.
 * a = url, b = method, c = headers builder, d = body, e_3 = tags.
 */
package app.net;

import java.util.Collections;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class RequestBuilder {

    public HttpUrl a;
    public String b = "GET";
    public Headers.Builder c = new Headers.Builder();
    public RequestBody d;
    public Map e_3 = Collections.emptyMap();
}
