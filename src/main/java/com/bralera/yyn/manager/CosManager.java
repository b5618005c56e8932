/*
 * Uploads local files to cloud object storage through a COS client. Each upload first fetches a
 * signed ticket from the app's server over Retrofit. It then builds a put request with the bucket,
 * the ticket as signature, and a path of "/" plus the file name, and reports progress, the
 * resulting URL or a failure through an UploadCallback. init must create the client before any
 * upload or download, and clear drops it. Face images use their own ticket endpoint, fixed bucket
 * and URL field.
 */
package com.bralera.yyn.manager;

import android.app.Application;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.bralera.yyn.R;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.StringUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Query;

public enum CosManager {
    INSTANCE;

    private static final String APP_ID = "YOUR_COS_APP_ID";
    private static final String PERSISTENCE_Id = "com.yunnan.lvyou";

    private static final String REGION = "gz";//地域信息

    private static final String FACE_BUCKET = "face/images";

    private static final String BUCKET = "app";
    /**
     * Public so that callers can pass it as the bucket of the three-argument upload.
     */
    public static final String VOICE_BUCKET = "voice";

    private COSClient mCOSClient;

    /**
     * Server endpoints that return a signed upload ticket for a bucket; face uploads use a
     * separate endpoint from general ones.
     */
    private interface TicketService {
        @retrofit2.http.GET("api/cos/ticket/get_ticket")
        Call<TicketResponse> getUploadTicket(@Query("bucket") String bucket);

        @retrofit2.http.GET("api/cos/ticket/get_face_upload_ticket")
        Call<TicketResponse> getFaceUploadTicket(@Query("bucket") String bucket);
    }

    /**
     * Must run before any upload, because putObjectForFile calls mCOSClient without a null check;
     * only downloadAsyn checks it.
     */
    public void init(Application application) {
        COSConfig cosxmlServiceConfig = new COSConfig();
        cosxmlServiceConfig.setEndPoint("gz");   //设置默认的区域
        mCOSClient = new COSClient(application, APP_ID, cosxmlServiceConfig, PERSISTENCE_Id);
    }

    public void clear(Application application) {
        mCOSClient = null;
    }

    /**
     * Asynchronous in two steps: the ticket request is enqueued, and the file upload starts only
     * from its success hook. Both ticket failure paths report code -1 with the same message. A
     * missing ticket becomes an empty string through Ticket.getTicket, and the upload still
     * proceeds with it.
     */
    public void upload(final String filePath, @NonNull final UploadCallback callback, final String bucket) {
        Call<TicketResponse> ticketCall = HttpManager.INSTANCE
                .getRetrofit()
                .create(TicketService.class)
                .getUploadTicket(bucket);
        ticketCall.enqueue(new BaseCallback<TicketResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<TicketResponse> call, @NonNull Response<TicketResponse> response) {
                super.onSuccess(call, response);
                final TicketResponse ticketResponse = response.body();
                final String ticket = ticketResponse.getData().getTicket();
                // Only the file name is kept, e.g. "/storage/x/JPEG_1.jpg" is stored as
                // "/JPEG_1.jpg"; the local directory part is dropped.
                final String cosPath = "/" + com.tencent.cos.utils.FileUtils.getFileName(filePath);
                putObjectForFile(filePath, cosPath, bucket, ticket, false, callback);
            }

            @Override
            protected void onResponseError(@NonNull Call<TicketResponse> call, @Nullable Response<TicketResponse> response) {
                super.onResponseError(call, response);
                callback.onFailure(-1, "get_ticket api Error...");
            }

            @Override
            protected void onNoNetwork(@NonNull Call<TicketResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                callback.onFailure(-1, "get_ticket api Error...");
            }
        });
    }

    /**
     * Uploads into the default "app" bucket.
     */
    public void upload(String filePath, @NonNull UploadCallback callback) {
        upload(filePath, callback, BUCKET);
    }

    /**
     * Same flow as upload, but with the face-ticket endpoint, the fixed FACE_BUCKET and localized
     * failure messages. When an error body is present, the server's error code is logged first.
     */
    public void uploadFaceImage(final String filePath, @NonNull final UploadCallback callback) {
        Call<TicketResponse> ticketCall = HttpManager.INSTANCE
                .getRetrofit()
                .create(TicketService.class)
                .getFaceUploadTicket(FACE_BUCKET);
        ticketCall.enqueue(new BaseCallback<TicketResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<TicketResponse> call, @NonNull Response<TicketResponse> response) {
                super.onSuccess(call, response);
                final TicketResponse ticketResponse = response.body();
                final String ticket = ticketResponse.getData().getTicket();
                final String cosPath = "/" + com.tencent.cos.utils.FileUtils.getFileName(filePath);
                putObjectForFile(filePath, cosPath, FACE_BUCKET, ticket, true, callback);
            }

            @Override
            protected void onResponseError(@NonNull Call<TicketResponse> call, @Nullable Response<TicketResponse> response) {
                super.onResponseError(call, response);
                if (response != null && response.body() != null) {
                    debug.log.ErrorLogger.e("upload face image fail error:%s", response.body().getErrorcode());
                }
                callback.onFailure(-1, TravelApplication.getInstance().getString(R.string.uni_qrcode_upload_image_fail));
            }

            @Override
            protected void onNoNetwork(@NonNull Call<TicketResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                callback.onFailure(-1, TravelApplication.getInstance().getString(R.string.loading_view_no_network_tip));
            }
        });
    }

    private void putObjectForFile(final String filePath, final String cosPath, final String bucket, final String ticket,
                                  final boolean isFaceImage, @NonNull final UploadCallback callback) {
        com.tencent.cos.model.PutObjectRequest putObjectRequest = new com.tencent.cos.model.PutObjectRequest();
        //赋值请求
        putObjectRequest.setBucket(bucket);
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(filePath);
        putObjectRequest.setInsertOnly("1");
        // The ticket fetched from the server is the request's signature; no signing happens on the
        // device.
        putObjectRequest.setSign(ticket);

        // 如果是大文件的话，可以选择以分片上传方式进行上传
        File file = new File(filePath);
        // Files over 20 MiB (20 * 1024 * 1024 = 20,971,520 bytes) are sent in slices, with the
        // file's SHA-1 from Sha1Utils set as the request's sha. Smaller or missing files go in a
        // single put.
        if (file.exists() && file.length() > 20 * 1024 * 1024) {
            putObjectRequest.setSliceFlag(true);
            String md5 = com.tencent.cos.utils.Sha1Utils.getFileSha1(filePath);
            putObjectRequest.setSha(md5);
        }

        // Forwards the SDK callbacks to UploadCallback: progress as bytes sent against the total,
        // success as a URL, and failure as the service's code and message.
        putObjectRequest.setListener(new com.tencent.cos.task.listener.IUploadTaskListener() {
            @Override
            public void onProgress(com.tencent.cos.model.COSRequest request, long complete, long target) {
                // 这个是上传进度回调，complete是已上传的文件大小，target是需要上传的文件大小
                callback.onProgress(complete, target);
            }

            @Override
            public void onSuccess(com.tencent.cos.model.COSRequest request, com.tencent.cos.model.COSResult result) {
                // Upload requests produce PutObjectResult, which is what makes the cast here hold.
                com.tencent.cos.model.PutObjectResult putObjectResult = (com.tencent.cos.model.PutObjectResult) result;
                String url;
                // Face uploads read the URL from source_url, other buckets from access_url.
                if (isFaceImage) {
                    url = putObjectResult.source_url;
                } else {
                    url = putObjectResult.access_url;
                }
                // 这里 https 把 http 替换一下，可根据需要自己修改
                if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
                    url = url.replaceFirst("http", "https");
                }

                if (callback != null) {
                    callback.onSuccessUrl(url);
                }
            }

            @Override
            public void onFailed(com.tencent.cos.model.COSRequest request, com.tencent.cos.model.COSResult exception) {
                callback.onFailure(exception.code, exception.msg);
            }
        });

        //执行上传
        mCOSClient.putObject(putObjectRequest);
    }

    /**
     * Does nothing when the client is cleared or request is null. An empty download URL fails at
     * once through the request's listener with a null result, so listeners must accept null.
     */
    public void downloadAsyn(com.tencent.cos.model.GetObjectRequest request) {
        if (mCOSClient != null && request != null) {
            if (!TextUtils.isEmpty(request.getDownloadUrl())) {
                mCOSClient.getObject(request);
            } else {
                if (request.getListener() != null) {
                    request.getListener().onFailed(request, null);
                }
            }
        }
    }

    /**
     * An upload callback told the uploaded file's url through onSuccess.
     */
    public static class Callback extends UploadCallback {

        /**
         * Override point for subclasses; onSuccessUrl forwards the uploaded URL here.
         */
        protected void onSuccess(String url) {
        }

        @Override
        protected void onSuccessUrl(String url) {
            onSuccess(url);
        }
    }

    /**
     * Base callback with empty hooks, so callers override only the ones they need. The optional
     * data object travels with the callback, and the caller reads it back through getData2 inside
     * its hooks.
     */
    public static class UploadCallback {

        private Object data;

        public UploadCallback() {
        }

        public UploadCallback(Object data2) {
            data = data2;
        }

        public Object getData2() {
            return data;
        }

        protected void onSuccessUrl(String url) {
        }

        protected void onProgress(long complete, long target) {
        }

        protected void onFailure(int errorCode, String errorContent) {
        }
    }

    @Keep
    private static class TicketResponse extends NetResponse {
        private Ticket data;

        /**
         * Never returns null: a response without data gets an empty Ticket, and its getTicket
         * yields "" rather than null, so uploads reach putObjectForFile with an empty signature
         * instead of crashing.
         */
        public Ticket getData() {
            if (data == null) {
                data = new Ticket();
            }
            return data;
        }

        public void setData(Ticket data) {
            this.data = data;
        }

        @Keep
        public static class Ticket {
            private String ticket;

            String getTicket() {
                return StringUtils.nullToEmpty(ticket);
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }
    }
}
