/*
 * Stand-in for the builder of a minimal proxy request (io.grpc.okhttp.internal.proxy.Request.Builder,
 * whose fields are private and whose library is not on the class path): the url and headers
 * MultiTypeHolder kind 23 is built from.
 */
package app.support;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public class RequestBuilder {

    public HttpUrl url;
    public Headers.Builder headers = new Headers.Builder();
}
