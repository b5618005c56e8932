package app.listener;

public interface ResponseListener {
    void onResponse(okhttp3.x.a_2 response);
}
