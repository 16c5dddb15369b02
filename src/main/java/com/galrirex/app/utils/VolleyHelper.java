/*
 * Builds and sends one JSON REST request through a single shared Volley queue. builder gives a
 * fresh instance, and setMethod stores the method and returns a chain of lambdas. Each lambda
 * stores one more field on that same instance, so the types force the order: method, body, URL,
 * reply handler, then execute. execute wraps the stored fields in a StringRequest whose headers
 * carry the saved token and whose body is the UTF-8 data string. It hands the request to a queue
 * made lazily from the application context. Replies and errors come back through the
 * OnResponseHelper captured when execute runs.
 */
package com.galrirex.app.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one REST request through Volley. Callers build it step by step:
 * builder(context).setMethod(m).setDataString(json).setUrl(url).setResponseHelper(h).execute().
 * The data string, when not null, is sent as the JSON body; the logged-in user's token from prefs
 * goes in the Authorization header. Volley delivers the reply on the main thread: the body text of
 * a 2xx reply to onSuccess, anything else to onFailure with the server's body or the error text.
 */
public class VolleyHelper {

    /** Receives the reply of one request, on the main thread. */
    public interface OnResponseHelper {
        void onSuccess(String response);

        void onFailure(String error);
    }

    /** The first step: the HTTP method (a com.android.volley.Request.Method value). */
    public interface MethodSetter {
        DataStringSetter setDataString(String dataString);
    }

    /** After the body: the URL. */
    public interface DataStringSetter {
        UrlSetter setUrl(String url);
    }

    /** After the URL: who receives the reply. */
    public interface UrlSetter {
        ResponseHelperSetter setResponseHelper(OnResponseHelper responseHelper);
    }

    /** The last step: send it. */
    public interface ResponseHelperSetter {
        void execute();
    }

    /**
     * Shared by every instance and built from the application context, so the queue does not hold
     * on to whichever activity sent the first request.
     */
    private static RequestQueue requestQueue;

    private final Context context;
    /**
     * Filled in step by step by the lambdas returned from setMethod; execute reads them only when
     * it runs.
     */
    private int method;
    private String dataString;
    private String url;
    private OnResponseHelper responseHelper;

    private VolleyHelper(Context context) {
        this.context = context;
    }

    public static VolleyHelper builder(Context context) {
        return new VolleyHelper(context);
    }

    /**
     * Each returned lambda writes to this instance and returns the next step, so execute is
     * reachable only after all four calls. Nothing checks the values: a null URL or handler
     * reaches execute as it is.
     */
    public MethodSetter setMethod(int method) {
        this.method = method;
        return dataString -> {
            this.dataString = dataString;
            return url -> {
                this.url = url;
                return responseHelper -> {
                    this.responseHelper = responseHelper;
                    return this::execute;
                };
            };
        };
    }

    /**
     * Synchronized, so two first requests on different threads cannot each build a queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private void execute() {
        // Copied into a local, so the Volley listeners keep the handler that was set when execute
        // ran.
        final OnResponseHelper helper = responseHelper;
        StringRequest request = new StringRequest(method, url, helper::onSuccess,
                error -> helper.onFailure(errorText(error))) {
            // Volley reads the headers when it sends the request, so the token is the one in prefs
            // at that moment. With no prefs, or a null or empty token, only the Accept header goes
            // out.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                Prefs prefs = Constants.getPrefs();
                String token = prefs == null ? null : prefs.getAuthToken();
                if (token != null && !token.isEmpty()) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // A null data string means no body at all, as for a plain GET.
            @Override
            public byte[] getBody() throws AuthFailureError {
                return dataString == null ? null : dataString.getBytes(StandardCharsets.UTF_8);
            }
        };
        // One try only, so a POST (a gift, a payment) is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        // Not cached, so each execute reaches the server.
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    /**
     * Picks the text for onFailure in order: the server's reply body when it has any bytes, such
     * as a JSON error with a 401, else the exception message, else the error class's simple name.
     * This order means onFailure never receives null.
     */
    private static String errorText(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null && response.data.length > 0) {
            return new String(response.data, StandardCharsets.UTF_8);
        }
        if (error.getMessage() != null) {
            return error.getMessage();
        }
        return error.getClass().getSimpleName();
    }
}
