package app.network;

import e.E;
import e.M;
import e.O;
import e.a.e_2;
import e.i;
import e.j;

import f.h;

import java.nio.charset.Charset;

/**
 * Turns a finished call into a body string, or into null for any status outside 200–299, and hands
 * it to the handler.
 */
public class ResponseCallback implements j {

    public final ResponseHandler listener;

    public ResponseCallback(ResponseHandler responseHandler) {
        this.listener = responseHandler;
    }

    public void a(i call, M response) {
        boolean responseSuccessful = false;

        int statusCode = response.c;
        if (statusCode >= 200 && statusCode < 300) {
            responseSuccessful = true;

        }

        if (responseSuccessful) {

            O responseBody = response.g;
            String responseBodyString;

            h stream = responseBody.n();

            try {
                E contentType = responseBody.m();
                Charset charset = e_2.i_2;
                // Falls back to the default charset when the body declares no charset or names an
                // unknown one.
                if (contentType != null) {
                    try {
                        String enc = contentType.d;
                        if (enc != null) {
                            charset = Charset.forName(enc);


                        }
                    } catch (IllegalArgumentException ex) {
                        charset = e_2.i_2;
                    }
                }


                responseBodyString = stream.a(e_2.a(stream, charset));

            } finally {
                // The stream is closed even if reading throws; a read failure propagates and the
                // handler is never called.
                e_2.a(stream);
            }

            ResponseHandler.handleResponse(listener, responseBodyString);
        } else {
            ResponseHandler.handleResponse(listener, null);
        }
    }


}
