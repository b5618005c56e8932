/*
 * Checks a face photo against identity info through an auth SDK. The constructor starts SDK
 * initialization, and its callback sets authPassed. compareOneVsOne fails at once while that flag
 * is false; otherwise it decodes the image on a queued task and hands it to compareBitmaps.
 * compareBitmaps chains an identity verification and, only if that succeeds, a face comparison,
 * each request carrying a token from getAuthToken. Results reach the caller's OneVsOneCallback,
 * which may be null.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.graphics.Bitmap;

import com.bralera.yyn.manager.ServerUrlManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.ImageUtils;

import debug.log.ErrorLogger;

public class OneVsOneChecker {
  /**
   * Stays false until the SDK init callback reports success, so any comparison requested before
   * then fails immediately.
   */
  private boolean authPassed;
  OneVsOneChecker() {
    initAuthSdk();
  }

  private boolean isAuthPassed() {
    return authPassed;
  }

  private void initAuthSdk() {
    String serviceUrl = ServerUrlManager.Companion.getGonganUrl();
    com.tencent.authsdkapi.b.SdkParams sdkParams = new com.tencent.authsdkapi.b.SdkParams(serviceUrl, "YOUR_APP_ID",
        "YOUR_APP_SECRET", TravelApplication.getInstance().getPackageName());
    com.tencent.authsdkapi.AuthSdk.init(TravelApplication.getInstance(), sdkParams, new com.tencent.authsdkapi.a.StatusCallback() {
      @Override
      public void onResult(boolean success, String message) {
        authPassed = success;
      }
    });
  }

  public interface OneVsOneCallback {
    void onResult(boolean success, com.tencent.authsdkapi.d.a.ResponseHandler.Error error);
  }

  public void compareOneVsOne(final String imgPath, final com.tencent.authsdkapi.c.VerifyInfo info,
      final OneVsOneCallback callback) {
    // With a null callback, this failure is neither logged nor reported.
    if (!isAuthPassed()) {
      if (callback != null) {
        ErrorLogger.logMessage("auth sdk init fail");
        callback.onResult(false, null);
      }
      return;
    }

    TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
      @Override
      public void execute() {
        // Decoding runs on the queued task rather than on the caller's thread. A null decode
        // result ends in failure with no error object.
        Bitmap bitmap = ImageUtils.decodeFileWithConfig(imgPath, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
          compareBitmaps(bitmap, info, callback);
        } else {
          if (callback != null) {
            ErrorLogger.logMessage("oneVsOne bitmap empty");
            callback.onResult(false, null);
          }
        }
      }

      @Override
      public String name() {
        return "oneVsOne";
      }
    });
  }

  /**
   * callback may be null on this path.
   */
  private void compareBitmaps(final Bitmap bitmap, final com.tencent.authsdkapi.c.VerifyInfo info,
      final OneVsOneCallback callback) {
    com.tencent.authsdkapi.AuthSdk.AuthRequests.verifyIdentity(info, getAuthToken("api_auth"),
        false, new com.tencent.authsdkapi.d.Callbacks.ResultListener() {
          @Override
          public void onResult(boolean success, com.tencent.authsdkapi.d.a.ResponseHandler.Error error) {
            // The face comparison is only attempted after identity verification succeeds.
            // Otherwise the verification result and error go straight to the caller.
            if (success) {
              com.tencent.authsdkapi.AuthSdk.AuthRequests.compareFace(info, info.getId(), bitmap,
                  getAuthToken("api_onevsone"), new com.tencent.authsdkapi.d.Callbacks.ResultListener() {
                    @Override
                    public void onResult(boolean matched, com.tencent.authsdkapi.d.a.ResponseHandler.Error compareError) {
                      if (callback != null) {
                        callback.onResult(matched, compareError);
                      }

                      // The bitmap is recycled only after the result has been delivered. Any
                      // exception from recycling is logged rather than thrown inside the SDK
                      // listener.
                      try {
                        if (!bitmap.isRecycled()) {
                          bitmap.recycle();
                        }
                      } catch (Exception e) {
                        ErrorLogger.logException(e);
                      }
                    }
                  });
            } else {
              if (callback != null) {
                callback.onResult(success, error);
              }
            }
          }
        });
  }

  /**
   * Signs the given transaction id with the app id and secret key read from the SDK state, passing
   * 600 as the fourth argument. The signer writes into signBuf, which is returned as text.
   */
  private String getAuthToken(String transId) {
    StringBuffer signBuf = new StringBuffer();
    com.tencent.authsdkapi.sign.Sign.appSign(com.tencent.authsdkapi.b.SdkState.getParams().getAppid(), transId,
        com.tencent.authsdkapi.b.SdkState.getParams().getSecretKey(), 600L, signBuf);
    return signBuf.toString();
  }
}
