/*
 * Sends form-encoded POST requests through one lazily created, process-wide Volley queue and
 * passes the reply body to the caller as a JSONObject. A body that is not valid JSON goes to the
 * error listener as a ParseError, so callers handle bad payloads and network failures in one
 * place.
 */
package az;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** 网络请求：POST 参数，返回 JSON */
public class RequestManager {
    private static RequestQueue mQueue;

    public static RequestQueue getQueue(Context context) {
        if (mQueue == null) {
            // Built on the application context so that the static queue does not keep an Activity
            // alive; the context argument of later calls is ignored.
            mQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
        return mQueue;
    }

    public static void post(String url, final Map<String, String> params, final Response.Listener<JSONObject> listener,
                         final Response.ErrorListener errorListener, Context context, int retries) {
        StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new ParseError(e));
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // With a multiplier of 1, Volley doubles the timeout on each retry, so retries of 2 allow
        // 2500, 5000 and then 10000 ms. Caching is off, so every call reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries, 1f));
        request.setShouldCache(false);
        getQueue(context).add(request);
    }
}
