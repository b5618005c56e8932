// Stand-in for QBarAIDecoder of the qbar SDK (see com.tencent.qbar.QbarNative): decodes one preview frame
// on a worker thread and answers through the handler: 2 with the code's text in "dataInfo" (and its type
// in "dataType"), or 3 when nothing was found.
package com.tencent.qbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QBarAIDecoder {
    public static final int MSG_DECODED = 2;
    public static final int MSG_NOTHING_FOUND = 3;
    private final Handler handler;
    private final QbarNative qbarNative;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public QBarAIDecoder(Handler handler, QbarNative qbarNative) {
        this.handler = handler;
        this.qbarNative = qbarNative;
    }

    public void parseFrameData(final byte[] data, final Size size) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (qbarNative.scanImage(data, size.width, size.height, 0) == 1) {
                    StringBuilder type = new StringBuilder();
                    StringBuilder info = new StringBuilder();
                    qbarNative.getOneResult(type, info);
                    Message msg = handler.obtainMessage(MSG_DECODED);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataType", type.toString());
                    bundle.putString("dataInfo", info.toString());
                    msg.setData(bundle);
                    msg.sendToTarget();
                } else {
                    handler.sendEmptyMessage(MSG_NOTHING_FOUND);
                }
            }
        });
    }
}
