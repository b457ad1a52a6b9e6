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

import n3.j_2;
import n3.l_2;
import n3.m_2;
import n3.n_2;

public abstract class MultipartRequest extends j_2 {
    public final m_2 responseListener;
    public final l_2 errorListener;

    @Override
    public final void b(VolleyError e) {
        errorListener.e(e);
    }

    @Override
    public final void c(Object response) {
        responseListener.f((n3.h_2) response);
    }

    /**
     * Fixed per instance; the header and every delimiter in the body must use this same value.
     */
    public final String boundary = "TextMe-" + System.currentTimeMillis();

    public MultipartRequest(String url, m_2 listener, l_2 errorListener) {
        super(1, url, errorListener);
        this.responseListener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final Map i() {
        // Empty immutable map; nothing can be added to it.
        return Collections.emptyMap();
    }

    @Override
    public final String g() {
        // Advertises the same boundary the body is written with.
        return "multipart/form-data;boundary=" + boundary;
    }

    public abstract HashMap getFileParams();

    /**
     * Body order is text fields, then file fields, then the closing delimiter; with no fields the
     * body is just the closing line.
     */
    @Override
    public final byte[] f() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            Map params = this.j();
            if (params.size() > 0) {
                this.writeTextParts(dos, (HashMap) params);
            }

            HashMap data = this.getFileParams();
            if (data.size() > 0) {
                this.writeFileParts(dos, data);
            }

            String endLine = "--" + this.boundary + "--\r\n";
            dos.writeBytes(endLine);
            return bos.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null instead of a partial body if writing fails.
            return null;
        }
    }

    @Override
    public final n_2 p(n3.h_2 response) {
        try {
            n3.a_2 result = o5.a_2.x(response);
            n_2 resultIn = new n_2(response, result);
            return resultIn;
        } catch (Exception ex) {
            // Any parse failure becomes a ParseError result rather than an exception.
            ParseError error = new ParseError(ex);
            n_2 resultIn = new n_2(error);
            return resultIn;
        }
    }

    /**
     * writeBytes keeps only the low byte of each char, so names and values arrive intact only for
     * characters up to U+00FF.
     */
    public final void writeTextPart(
            DataOutputStream dos, String field, String data) throws IOException {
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
            String contentDispositionText = "Content-Disposition: form-data; name=\"" + field + "\"; filename=\"" + part.fileName + "\"\r\n";
            dos.writeBytes(contentDispositionText);
            dos.writeBytes("\r\n");
            ByteArrayInputStream fileStream = new ByteArrayInputStream(part.data);
            int bytesAvailable = fileStream.available();
            // 1048576 is 1 MiB; a 2.5 MiB file goes out as chunks of 1, 1 and 0.5 MiB.
            int maxBufferSize = 1048576;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            // Empty data gives a zero-length read, so the loop is skipped and the part has no
            // content.
            int bytesRead = fileStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                // bufferSize equals bytesRead here because a byte-array stream fills each read
                // fully.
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
            // Rethrown unchecked; other IOExceptions still reach the caller.
            throw new RuntimeException("Encoding not supported: UTF-8", ex);
        }
    }

}
