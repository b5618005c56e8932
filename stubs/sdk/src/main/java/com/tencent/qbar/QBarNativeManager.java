// Stand-in for QBarNativeManager of the qbar SDK (see com.tencent.qbar.QbarNative): it starts and stops
// the decoding engine.
package com.tencent.qbar;

public class QBarNativeManager {
    private final QbarNative qbarNative;

    public QBarNativeManager(QbarNative qbarNative) {
        this.qbarNative = qbarNative;
    }

    /**
     * @return whether the engine is ready to scan
     */
    public boolean initQBar(int mode) {
        return qbarNative.init(mode) == 0;
    }

    public void release() {
        qbarNative.release();
    }
}
