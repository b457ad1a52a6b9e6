/*
 * Volley POST request that builds a multipart/form-data body by hand. getBody writes the text
 * fields from getParams, then the file fields from the subclass's getFileParams, then the closing
 * delimiter. Every part is separated by the boundary string fixed when the instance is created.
 * The response is passed on unparsed, together with its cache entry, to the stored listener, and
 * errors go to the stored error listener.
 */
package app;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class MultipartRequest extends Request<NetworkResponse> {
    public final Response.Listener<NetworkResponse> responseListener;
    public final Response.ErrorListener errorListener;

    @Override
    public final void deliverError(VolleyError e) {
        errorListener.onErrorResponse(e);
    }

    @Override
    public final void deliverResponse(NetworkResponse response) {
        responseListener.onResponse(response);
    }

    /**
     * The same boundary value must appear both in the Content-Type header and in the body, so both
     * read this one field. It is made unique per millisecond of creation.
     */
    public final String boundary = "TextMe-" + System.currentTimeMillis();

    public MultipartRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        // Method 1 is POST in Volley's Request.Method.
        super(1, url, errorListener);
        this.responseListener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final Map getHeaders() {
        // No extra headers are sent; the content type comes from getBodyContentType instead.
        return Collections.emptyMap();
    }

    @Override
    public final String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    public abstract HashMap getFileParams();

    @Override
    public final byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // The cast below requires getParams to return a HashMap. An empty map writes no text
            // parts.
            Map params = this.getParams();
            if (params.size() > 0) {
                this.writeTextParts(dos, (HashMap) params);
            }

            HashMap data = this.getFileParams();
            if (data.size() > 0) {
                this.writeFileParts(dos, data);
            }

            // The closing delimiter "--boundary--" ends the body. With no fields at all, the body
            // is only this line.
            String endLine = "--" + this.boundary + "--\r\n";
            dos.writeBytes(endLine);
            return bos.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            // An IOException is printed and the body becomes null.
            return null;
        }
    }

    @Override
    public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any exception while reading the cache headers turns into a ParseError response.
            com.android.volley.Cache.Entry result = HttpHeaderParser.parseCacheHeaders(response);
            Response<NetworkResponse> resultIn = Response.success(response, result);
            return resultIn;
        } catch (Exception ex) {
            ParseError error = new ParseError(ex);
            Response<NetworkResponse> resultIn = Response.error(error);
            return resultIn;
        }
    }

    public final void writeTextPart(
            DataOutputStream dos, String field, String data) throws IOException {
        // Each text part is a delimiter line, a Content-Disposition line, a blank line, then the
        // value and CRLF. writeBytes keeps only the low eight bits of each char.
        dos.writeBytes("--" + this.boundary + "\r\n");
        String contentDispositionData = "Content-Disposition: form-data; name=\"" + field + "\"\r\n";
        dos.writeBytes(contentDispositionData);
        String endLine = "\r\n";
        dos.writeBytes(endLine);
        String textPart = data + "\r\n";
        dos.writeBytes(textPart);
    }

    public final void writeFileParts(DataOutputStream dos, HashMap params) throws IOException {

        for (Object o : params.entrySet()) {
            FilePart part = (FilePart) ((Map.Entry) o).getValue();
            String field = (String) ((Map.Entry) o).getKey();
            dos.writeBytes("--" + this.boundary + "\r\n");
            // File parts carry no Content-Type line, only the field name and the file name.
            String contentDispositionText = "Content-Disposition: form-data; name=\"" + field + "\"; filename=\"" + part.fileName + "\"\r\n";
            dos.writeBytes(contentDispositionText);
            dos.writeBytes("\r\n");
            ByteArrayInputStream fileStream = new ByteArrayInputStream(part.data);
            int bytesAvailable = fileStream.available();
            // The data is copied in chunks of at most 1 MiB. For example, 2,621,440 bytes go out
            // as 1,048,576, then 1,048,576, then 524,288. The loop ends when read returns 0 after
            // available() reaches 0.
            int maxBufferSize = 1048576;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesRead = fileStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                // For a ByteArrayInputStream, available() is exact, so bufferSize equals the bytes
                // just read.
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = fileStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileStream.read(buffer, 0, bufferSize);
            }
            dos.writeBytes("\r\n");
        }

    }

    public final void writeTextParts(DataOutputStream dos, HashMap params) throws IOException {
        try {
            for (Object o : params.entrySet()) {
                Map.Entry param = (Map.Entry) o;
                this.writeTextPart(dos, (String) param.getKey(), (String) param.getValue());
            }
        } catch (UnsupportedEncodingException ex) {
            // Rethrows as an unchecked exception, so the IOException path in getBody does not see
            // it.
            throw new RuntimeException("Encoding not supported: UTF-8", ex);
        }
    }

}
