/*
 * Turns a map of form fields into an application/x-www-form-urlencoded string: each key and value
 * is encoded as UTF-8, and the pairs are joined with '&' in the map's iteration order.
 */
package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a URL-encoded form body (k1=v1&k2=v2) in UTF-8.
 */
public final class FormEncoder {

    private FormEncoder() {
    }

    public static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair except the first, so an empty map gives an
            // empty string.
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append('=');
            // URLEncoder turns spaces into '+' and reserved characters into %XX, so the value "a
            // b&c" becomes "a+b%26c".
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
