// Stand-in for the COS v4 download listener (see com.tencent.cos.COSClient).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IDownloadTaskListener {
    void onProgress(COSRequest request, long complete, long target);

    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);
}
