// Stand-in for the COS v4 download request (see com.tencent.cos.COSClient).
package com.tencent.cos.model;

import android.net.Uri;

import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObjectRequest extends COSRequest {
    private final String downloadUrl;
    private final String savePath;
    private final IDownloadTaskListener listener;
    private String localFileName;

    /**
     * @param savePath directory the file is saved in
     * @param sign     download signature; public files need none
     */
    public GetObjectRequest(String downloadUrl, String savePath, String sign, IDownloadTaskListener listener) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.listener = listener;
        this.localFileName = Uri.parse(downloadUrl).getLastPathSegment();
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public IDownloadTaskListener getListener() {
        return listener;
    }
}
