// Stand-in for the in-house com.hbec framework (not served): one request of a screen, posted with Volley; the
// answer's JSON is read into the bean that getModel() gives and handed to requestSuccess on the main thread.
package com.hbec.android.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.hbec.android.base.AbsInitApplication;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public abstract class NetHelper {
    private static RequestQueue queue;
    private static Context queueContext;

    protected final HeaderInterface headerInterface;
    protected final Activity activity;
    private NetListener listener;

    /** Told when a request starts and ends, to show and hide the loading dialog. */
    public interface NetListener {
        void onRequestStart(NetHelper helper);

        void onRequestEnd(NetHelper helper);
    }

    public NetHelper(HeaderInterface headerInterface, Activity activity) {
        this.headerInterface = headerInterface;
        this.activity = activity;
    }

    public abstract String initServerUrl();

    public abstract HashMap<String, String> initParameter();

    /** A parser object of the framework's older form; null means the answer is read into getModel(). */
    public abstract Object initParser();

    /** A new, empty bean that the answer's JSON is read into. */
    public abstract Object getModel();

    public void requestSuccess(Object obj) {
    }

    public void requestNetDataFail(ErrorInfo errorInfo) {
    }

    public boolean isShowDialog() {
        return true;
    }

    /** In debug builds only, the answer is read from this file of the app's assets instead of the server. */
    public boolean useSimulationData() {
        return false;
    }

    public String simulationData() {
        return null;
    }

    /** The HTTP method, as Volley numbers them (0 GET, 1 POST); POST unless a helper says otherwise. */
    public int getHttpType() {
        return Request.Method.POST;
    }

    /** The URL actually requested; subclasses may point it at another host. */
    protected String requestUrl() {
        return initServerUrl();
    }

    public void setNetListener(NetListener listener) {
        this.listener = listener;
    }

    /** Posts the parameters as a form and reads the answer. */
    public void request() {
        if (listener != null && isShowDialog()) listener.onRequestStart(this);
        if (AbsInitApplication.isDebug && useSimulationData() && simulationData() != null) {
            try (InputStream in = activity.getAssets().open(simulationData());
                 Scanner scanner = new Scanner(in, "UTF-8")) {
                answer(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
            } catch (Exception e) {
                fail(new ErrorInfo(0, String.valueOf(e)));
            }
            return;
        }
        final HashMap<String, String> params = initParameter();
        StringRequest request = new StringRequest(getHttpType(), requestUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                answer(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse r = error.networkResponse;
                fail(new ErrorInfo(r == null ? 0 : r.statusCode, String.valueOf(error)));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> form = new HashMap<String, String>();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                return form;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = headerInterface == null ? null : headerInterface.getHeaders();
                return headers == null ? new HashMap<String, String>() : headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        queue(activity).add(request);
    }

    private void answer(String body) {
        final Object model = getModel();
        Object result = model;
        if (model != null) {
            try {
                Gson gson = new GsonBuilder().registerTypeAdapter(model.getClass(), new InstanceCreator<Object>() {
                    @Override
                    public Object createInstance(Type type) {
                        return model;
                    }
                }).create();
                result = gson.fromJson(body, model.getClass());
            } catch (RuntimeException e) {
                fail(new ErrorInfo(0, "answer not readable: " + e.getMessage()));
                return;
            }
        }
        end();
        requestSuccess(result);
    }

    private void fail(ErrorInfo errorInfo) {
        end();
        requestNetDataFail(errorInfo);
    }

    private void end() {
        if (listener != null && isShowDialog()) listener.onRequestEnd(this);
    }

    private static synchronized RequestQueue queue(Context context) {
        Context application = context.getApplicationContext();
        if (queue == null || queueContext != application) {
            if (queue != null) queue.stop();
            queue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        return queue;
    }
}
