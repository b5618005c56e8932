package com.bralera.yyn.ui.etc.etc.device;

/**
 * What the OBU protocol layer reports back: a card answer, link made, timed out or lost, errors.
 */
public interface BluetoothObuCallback {

    void onReceiveObuCmd(String id, String respCmd);

    void onConnectSuccess();

    void onConnectTimeout();

    void onDisconnect();

    void onError(String title, String message);

    void onTransferTimeout();
}
