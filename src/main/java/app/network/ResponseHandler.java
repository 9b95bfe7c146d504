package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries an answer from OkHttp's thread to the main thread, where ResponseDisplayTask shows it.
 */
public class ResponseHandler {

    public static final String TAG = ResponseHandler.class.getSimpleName();

    public final Context context;
    public final DataFetcher.Callback listener;
    public final ProgressDialog dialog;
    public final boolean dialogEnabled;

    /**
     * @param dialog a progress dialog to close once the answer is shown, or null for none
     */
    public ResponseHandler(Context context, DataFetcher.Callback listener, ProgressDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
        this.dialogEnabled = dialog != null;
    }

    public static DataFetcher.Callback getListener(ResponseHandler handler) {
        return handler.listener;
    }

    public static ProgressDialog getDialog(ResponseHandler handler) {
        return handler.dialog;
    }

    public static void handleResponse(ResponseHandler handler, String response) {
        new Handler(handler.context.getMainLooper()).post(new ResponseDisplayTask(handler, response));
    }

    /**
     * True when there is no usable answer: null, or empty unless allowEmpty is set.
     */
    public static boolean checkResponse(String response, boolean allowEmpty) {
        return response == null || (!allowEmpty && response.trim().isEmpty());
    }

    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
