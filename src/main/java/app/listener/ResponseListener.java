/*
 * Callback that receives an OkHttp Response for the implementer to handle.
 */
package app.listener;

public interface ResponseListener {
    void onResponse(okhttp3.Response response);
}
