// Stand-in for FastBle (com.clj.fastble), which no registry serves. Written from the app's calls. There is
// no Bluetooth here: no device is ever found, so connecting fails, and writes and indications report
// failure. Callbacks arrive on the main thread, as FastBle delivers them.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    /**
     * Reports the start and then the failure; no GATT connection is made, so null is returned.
     */
    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "device not found"));
            }
        });
        return null;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this device not connect"));
            }
        });
    }

    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate, final BleIndicateCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "this device not connect"));
            }
        });
    }

    public void disconnect(BleDevice bleDevice) {
    }

    public void destroy() {
    }
}
