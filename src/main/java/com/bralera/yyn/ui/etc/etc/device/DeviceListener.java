package com.bralera.yyn.ui.etc.etc.device;

/**
 * What the OBU reader reports: link made or failed, link lost, and the answer to a command.
 */
public interface DeviceListener {

    void OnError(String errorMsg);

    void OnExecuteFinish(byte[] bytes);

    void OnDisConnect();

    void OnConnect();
}
