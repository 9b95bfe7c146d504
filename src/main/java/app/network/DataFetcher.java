package app.network;

import android.content.Context;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches a URL with OkHttp off the main thread and hands the answer, or null when there is none,
 * to its callback through ResponseCallback and ResponseHandler.
 */
public class DataFetcher {

    /**
     * Receives the answer; ResponseDisplayTask reads what the implementation holds.
     */
    public interface Callback {
    }

    public final Context context;

    public DataFetcher(Context context) {
        this.context = context;
    }

    /**
     * @param params query parameters added to the URL, or null for none
     */
    public void load(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).build();
        new OkHttpClient().newCall(request).enqueue(new ResponseCallback(new ResponseHandler(context, callback, null)));
    }
}
