/*
 * Runs one HTTP request off the main thread through NetworkManager and reports its outcome to an
 * ActionCallback only once. Each instance starts its own HandlerThread, which reports a failure
 * after the timeout. The reply decoders and the timeout both take mLock and null mCallback after
 * reporting, so whichever comes first wins and the other finds no callback. POST replies are
 * judged by errorcode and passed on whole. GET replies are judged by whether a data object is
 * present, and only that object is passed on.
 */
package com.tencent.authsdkapi.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.tencent.authsdkapi.callback.ActionCallback;

import org.json.JSONObject;

public class NetworkTask extends AsyncTask<Void, Void, JSONObject> {
    private ActionCallback mCallback;
    private String mPostData;
    private String mMethod;
    private String mUserAgent;
    private String mSig;
    private boolean mIsPost = true;
    private NetworkManager mNetManager;
    private String mParams;
    private String mServerUrl;

    private HandlerThread timeoutChecker;
    private Handler timeoutHandler;
    private final Object mLock = new Object();
    /**
     * The timeout is in milliseconds, so 180000 is three minutes.
     */
    private static final long TIME_OUT = 180000;

    /**
     * Runs on the checker thread. It takes the same lock as the decode methods, so a timeout
     * and a late response cannot both report.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mLock) {
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
                // reply that arrives later is not decoded.
                cancel(true);
                Log.e("Test", "time out");
                if (mCallback != null) {
                    // -823 with a null response marks a timeout for the callback.
                    mCallback.onRequestFail(-823, "请求超时", null);
                    mCallback = null;
                }
            }
            timeoutChecker.quit();
        }
    };

    // post request
    public NetworkTask(String data, String method, String userAgent, String sig,
                       ActionCallback callback) {
        mPostData = data;
        mMethod = method;
        mUserAgent = userAgent;
        mSig = sig;
        mCallback = callback;
        mNetManager = NetworkManager.getInstance();
        mIsPost = true;
        initTimeoutChecker();
    }

    // get request
    public NetworkTask(String params, String url, ActionCallback callback) {
        mParams = params;
        mServerUrl = url;
        mCallback = callback;
        mNetManager = NetworkManager.getInstance();
        mIsPost = false;
        initTimeoutChecker();
    }

    /**
     * Called from both constructors, so the three-minute countdown starts when the task is built,
     * not when it is executed.
     */
    private void initTimeoutChecker() {
        timeoutChecker = new HandlerThread("HttpRequestChecker");
        timeoutChecker.start();
        timeoutHandler = new Handler(timeoutChecker.getLooper());
        timeoutHandler.postDelayed(timeoutRunnable, TIME_OUT);
    }

    @Override
    protected JSONObject doInBackground(Void... arg) {
        return mIsPost ? mNetManager.SendRequest(mPostData, mMethod, mUserAgent, mSig) : mNetManager.sendGetRequest(mParams, mServerUrl);

    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Decoding is skipped when no callback is set, but the checker thread is quit either way.
        if (mCallback != null) {
            if (mIsPost) {
                decodePostResponse(result);
            } else {
                decodeGetResponse(result);
            }
        }
        timeoutChecker.quit();
    }

    private void decodePostResponse(JSONObject result) {
        synchronized (mLock) {
            // Removing the runnable while holding mLock keeps a timeout that has not yet started
            // from reporting after this reply.
            timeoutHandler.removeCallbacks(timeoutRunnable);
            if (result != null) {
                try {
                    String errMsg;
                    int errCode = result.getInt("errorcode");
                    // For -826, a fixed network-error message replaces the server's errormsg.
                    if (errCode == -826) {
                        errMsg = "网络异常，请检查网络后重试";
                    } else {
                        errMsg = result.optString("errormsg");
                    }
                    Log.e("Test", "errCode=" + errCode + ",msg=" + errMsg);
                    // Only errorcode 0 counts as success, and the whole response object is handed
                    // on.
                    if (errCode == 0) {
                        if (mCallback != null) {
                            mCallback.onRequestSuccess(result);
                            mCallback = null;
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onRequestFail(errCode, errMsg, result);
                            mCallback = null;
                        }
                    }
                } catch (Exception e) {
                    // -840 with an empty message covers a missing or non-integer errorcode and a
                    // null result alike.
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onRequestFail(-840, "", null);
                        mCallback = null;
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onRequestFail(-840, "", null);
                    mCallback = null;
                }
            }
        }
    }

    private void decodeGetResponse(JSONObject result) {
        synchronized (mLock) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            if (result != null) {
                try {
                    // retcode is only logged and never decides success, but a missing one still
                    // throws and ends in -840. For example, retcode 5 with a data object still
                    // reports success.
                    int errCode = result.getInt("retcode");
                    String errMsg = result.optString("retmsg");
                    // optJSONObject returns null when data is absent or is not an object, and that
                    // case reports -840.
                    JSONObject res = result.optJSONObject("data");
                    Log.e("Test", "retcode=" + errCode + ",retmsg=" + errMsg);
                    if (res != null) {
                        if (mCallback != null) {
                            mCallback.onRequestSuccess(res);
                            mCallback = null;
                        }

                    } else {
                        if (mCallback != null) {
                            mCallback.onRequestFail(-840, "", null);
                            mCallback = null;
                        }
                    }
                } catch (Exception e) {
                    if (mCallback != null) {
                        mCallback.onRequestFail(-840, "", null);
                        mCallback = null;
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onRequestFail(-840, "", null);
                    mCallback = null;
                }
            }
        }
    }
}
