/*
 * Adapts an OkHttp Callback to a ResponseHandler. A transport failure or a non-2xx status reaches
 * handleResponse as null. A 2xx status reaches it as the body text, decoded with the charset from
 * Content-Type, or with UTF-8 when none is usable. The body source is closed after reading,
 * whether the read succeeds or fails.
 */
package app.network;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

public class ResponseCallback implements Callback {

    public final ResponseHandler listener;

    public ResponseCallback(ResponseHandler responseHandler) {
        this.listener = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call reaches the handler like a failed status, as null.
        ResponseHandler.handleResponse(listener, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        boolean responseSuccessful = false;

        int statusCode = response.code();
        // Only 2xx counts as success: 200 and 299 pass, while 304 or 404 take the null branch.
        if (statusCode >= 200 && statusCode < 300) {
            responseSuccessful = true;

        }

        if (responseSuccessful) {

            ResponseBody responseBody = response.body();
            String responseBodyString;

            BufferedSource stream = responseBody.source();

            try {
                MediaType contentType = responseBody.contentType();
                Charset charset = Util.UTF_8;
                if (contentType != null) {
                    // An unusable charset parameter that throws IllegalArgumentException falls
                    // back to UTF-8 instead of failing the call.
                    try {
                        Charset enc = contentType.charset();
                        if (enc != null) {
                            charset = enc;


                        }
                    } catch (IllegalArgumentException ex) {
                        charset = Util.UTF_8;
                    }
                }


                // bomAwareCharset lets a byte-order mark at the start of the body override the
                // header charset; for example, a UTF-16 BOM wins over a declared UTF-8.
                responseBodyString = stream.readString(Util.bomAwareCharset(stream, charset));

            } finally {
                // Closing in finally releases the body even when readString throws. In that case
                // the IOException propagates and the handler is not called.
                Util.closeQuietly(stream);
            }

            ResponseHandler.handleResponse(listener, responseBodyString);
        } else {
            ResponseHandler.handleResponse(listener, null);
        }
    }


}
