package com.bralera.yyn.ui.etc.etc.device;

import android.bluetooth.BluetoothDevice;

/**
 * An OBU card reader reached over Bluetooth: the device it talks to, the listener it reports to,
 * linking and unlinking, and a command sent to the card with its answer.
 */
public abstract class OBUDevice {

    protected BluetoothDevice _device;
    protected DeviceListener _deviceListner;

    public void SetDevice(BluetoothDevice device) {
        _device = device;
    }

    public void setDeviceListener(DeviceListener listener) {
        _deviceListner = listener;
    }

    public abstract void LinkTo();

    public abstract void DisLink();

    public abstract byte[] ExecuteCommand(byte[] commandBytes, boolean needBack);

    public abstract byte[] ExecuteCommand(String frameType, byte[] commandBytes, boolean needBack);
}
