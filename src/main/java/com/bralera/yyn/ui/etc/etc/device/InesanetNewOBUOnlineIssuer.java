/*
 * Drives a Bluetooth LE OBU through the FastBle library. LinkTo connects, picks the fee7 service
 * and its fec7 write, fec9 read and fec8 indicate characteristics, and Init subscribes to
 * indications. Incoming indication packets are collected in static fields until the declared
 * length is reached, then parsed with OBUNewProtocol: 20001/20003 requests are written straight
 * back, and a 20003 write is followed by shakeHand. A B2 reply reports the connection to the
 * listener. ExecuteCommand wraps command bytes in A4, A1 and data-frame layers and can block on a
 * CountDownLatch that B3/B8 replies, onError or onTransferTimeout release.
 */
package com.bralera.yyn.ui.etc.etc.device;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙设备的设备类
 */
public class InesanetNewOBUOnlineIssuer extends OBUDevice implements BluetoothObuCallback {

    private boolean mIsConnected = false;//判断该绑定的蓝牙设备的连接状态
    private BleDevice bleDevice;
    private OBUNewProtocol obuProtocol;
    /**
     * Static, so every instance shares these UUIDs; they are defaults that onConnectSuccess
     * overwrites with the discovered service and characteristic UUIDs.
     */
    private static UUID serviceUuid = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    private static UUID uuid_characteristic_write = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    private static UUID uuid_characteristic_read = UUID.fromString("0000fec9-0000-1000-8000-00805f9b34fb");
    private static UUID uuid_characteristic_indicate = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    /**
     * Hex text of the indication message being assembled; indicateMsgLen is its declared byte
     * count from header bytes 2-3, so the message is complete when the text holds twice that many
     * characters.
     */
    private static String indicateMsg = "";
    private static int indicateMsgLen = 0; //indicate消息长度

    private static int cmdType = 0;
    /**
     * Read from bytes 4-5 of every outgoing frame in onExecuteCommand, so the write callback knows
     * which frame finished; 20003 triggers the handshake.
     */
    private static short currentType = 0;  //过程指令

    /**
     * Result and success flag filled by the indication callbacks and read by ExecuteCommand after
     * the latch is released.
     */
    byte[] _bExecuteResult;//执行结果
    boolean _bExecuteSuccess; //执行状态
    /**
     * Taken from bytes 6-7 of the last complete indication and reused by shakeHand as the frame
     * index of the handshake request.
     */
    private static int currentWeixinFrameIndex = 0; //微信上包的帧序号
    /**
     * Replaced on every ExecuteCommand call with needBack true; onReceiveObuCmd, onError and
     * onTransferTimeout count it down to wake the waiting caller.
     */
    CountDownLatch latch; //用来做同步操作

    private BluetoothGatt gatt;
    private boolean isLink = false; //判断是否连接
    private List<String> cmdList;  //固件更新包的集合
    private int _CurrentIndex = 0;  //当前数据在cmdList列表中的序号
    private int FirmwareSize = 0; //下发数据的总数
    /**
     * While true, each finished write chains the next cmdList entry from the write callback; both
     * ExecuteCommand methods set it to false.
     */
    private boolean isExe = false; //判断是否是固件更新通道
    private long starttime = 0; //记录固件升级开始时间
    private boolean isNext = false; //收到蓝牙固件升级通道应答时置位
    /**
     * Fragments of one BLE frame keyed by the low nibble of the control byte; a control byte with
     * high nibble 8 starts a new map.
     */
    private static Map<Integer, byte[]> indicateMapList;

    /**
     * The BleManager settings below apply to the shared singleton: two reconnect attempts 9000 ms
     * apart, writes split into 20-byte packets, and 15 s connect and operation timeouts.
     */
    public InesanetNewOBUOnlineIssuer(Application application, BluetoothDevice device) {
        bleDevice = new BleDevice(device);
        mIsConnected = false;
        BleManager.getInstance().init(application);
        BleManager.getInstance().enableLog(true).
                setReConnectCount(2, 9000)
                .setSplitWriteNum(20)
                .setConnectOverTime(15000)
                .setOperateTimeout(15000);
        obuProtocol = OBUNewProtocol.getInstance();
    }

    /**
     * 初始化操作
     */
    private void Init() {
        // Indication needs an open GATT connection, so this runs only from the connect-success
        // callback.
        onIndicate();
    }

    /**
     * 过程指令继续下发
     *
     * @param content
     */
    private void onExecuteCommand(byte[] content) {
        try {
            Log.i("onExecute content:", DataUtil.bytesToHexString(content));
            // The frame type is taken from bytes 4-5 of the frame itself, so currentType always
            // matches the frame being written, whatever the caller set before.
            currentType = (short) DataUtil.bytesToInt(content, 4, 2);
            Log.i("InesanetOBU", "currentType:" + currentType);
            //进行bel数据的分包发送
            BleManager.getInstance().write(bleDevice, serviceUuid.toString(), uuid_characteristic_write.toString(), content, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(final int current, int total, final byte[] justWrite) {
                    Log.i("onExecuteCommand", "onWriteSuccess");
                    Log.i("onExecuteCommand", "current:" + current + " total:" + total + " justWrite:" + DataUtil.bytesToHexString(justWrite));
                    // Pauses after the first packet only; later packets follow without that delay.
                    if (current == 1) {   //第一包发过去时，先休眠一段时间
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Only the last packet of a frame acts on it, after 80 ms so the frame is not
                    // merged with the next one on the device side.
                    if (current == total) { //有可能粘包
                        try {
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                        }
                        Log.i("InesanetOBU", "current == totalcurrentType:" + currentType + " _CurrentIndex:" + _CurrentIndex);
                        if (isExe) {
                            // In the firmware channel every sixth chunk (indices 5, 11, 17 …)
                            // waits another 300 ms before the index advances.
                            if ((_CurrentIndex + 1) % 6 == 0) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            _CurrentIndex++;
                            // Once the index passes the last entry, writing stops and the time
                            // since starttime is logged; otherwise the next chunk is written from
                            // inside this callback.
                            if (_CurrentIndex > FirmwareSize - 1) {
                                System.out.println("固件下发完成");
                                long endtime = new Date().getTime();
                                System.out.println("耗时:" + (endtime - starttime));
                                return;
                            } else {
                                onExecuteCommand(DataUtil.hexStringToBytes(cmdList.get(_CurrentIndex)));
                            }
                        }
                        // After the whole 20003 frame is written, the handshake request follows;
                        // other types need no further step here.
                        if (currentType == 20003) {
                            Log.i("InesanetOBU", "认为初始化成功,将进行握手");
                            shakeHand();
                        } else {
                            switch (currentType) {  //根据数据类型进行不同的处理
                                default:
                                    break;
                            }
                        }
                    } else {
                        Log.i("InesanetOBU", "current != total");
                    }
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    Log.e("InesanetOBU", "onWriteFailure " + exception.toString());
                    // A write failure ends the session: with no GATT it reports at once, otherwise
                    // it logs the known services, disconnects, destroys the manager and reports
                    // through onError, which also releases any waiting ExecuteCommand.
                    gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
                    if (gatt == null) {
                        onError("蓝牙设备通知", "蓝牙服务未开启");
                        return;
                    }
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        String uuid = service.getUuid().toString();
                        Log.e("InesanetOBU", "onWriteFailure uuid:" + uuid);
                    }
                    BleManager.getInstance().disconnect(bleDevice);
                    BleManager.getInstance().destroy();
                    onError("蓝牙设备通知", "蓝牙已关闭");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * indicate通道绑定接口
     */
    private void onIndicate() {
        // Subscribes to the fec8 characteristic; each indication packet arrives in
        // onCharacteristicChanged on its own.
        BleManager.getInstance().indicate(bleDevice, serviceUuid.toString(), uuid_characteristic_indicate.toString(), new BleIndicateCallback() {
            @Override
            public void onIndicateSuccess() {
                Log.i("InesanetOBU", "onIndicateSuccess");
            }

            @Override
            public void onIndicateFailure(BleException exception) {
                Log.i("InesanetOBU", "onIndicateFailure");
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {  //建立监听
                Log.i("InesanetOBU", "onCharacteristicChanged");
                Log.i("indicate content:", DataUtil.bytesToHexString(data));
                // A packet longer than 8 bytes starting FE 01 resets the buffer and reads length
                // and type; a long packet without that header, or a short one while a message is
                // open, is appended as continuation. Example: declared length 45 arriving as 20,
                // 20 and 5 bytes reaches 90 hex characters on the third packet.
                if (data.length > 8) {
                    if (data[0] == (byte) 0xFE && data[1] == 0x01) { //包头
                        indicateMsg = "";
                        indicateMsgLen = DataUtil.bytesToInt(data, 2, 2);
                        cmdType = DataUtil.bytesToInt(data, 4, 2);
                        Log.i("indicate cmd id:", String.valueOf(cmdType));
                    }
                    indicateMsg += DataUtil.bytesToHexString(data, 0, data.length);
                } else if (indicateMsgLen > 0) {
                    indicateMsg += DataUtil.bytesToHexString(data, 0, data.length); //剩下部分
                }

                // If appended text overshoots the declared length, this test stays false until the
                // next FE 01 header resets the buffer.
                if (indicateMsgLen != 0 && indicateMsg.length() == indicateMsgLen * 2) { //一次命令完成
                    Log.i("indicate finish.", indicateMsg);
                    try {
                        byte[] returnBytes = DataUtil.hexStringToBytes(indicateMsg);
                        currentWeixinFrameIndex = DataUtil.bytesToInt(returnBytes, 6, 2); //2位,从0开始
                        OBUNewProtocol.OBUContent req = OBUNewProtocol.parseBleDeviceReq(returnBytes);  //指令解析
                        byte[] needData = req.getSendData();
                        Log.i("接收到数据:", DataUtil.bytesToHexString(needData));
                        // For 20001 and 20003 the payload is written back unchanged; all other
                        // types carry a BLE frame that is checked and reassembled below.
                        if (req.getReqWxHead().getCmdType() == 20001 || req.getReqWxHead().getCmdType() == 20003) { //握手
                            onExecuteCommand(needData); //接着将数据发给主板
                        } else {
                            OBUNewProtocol.BleFrame bleFrame = OBUNewProtocol.parseBleFrame(needData);
                            // DataUtil.bcc is computed from offset 1 of the payload and compared
                            // with the frame's bcc; on a mismatch the frame is dropped with only a
                            // log line.
                            if (DataUtil.bcc(needData, 1, needData.length - 1 - 1) == bleFrame.getBcc()) { //bcc效验正确
                                // High nibble 8 marks the first fragment and the low nibble counts
                                // down, so 0 marks the last. Example: control bytes 82, 01, 00
                                // fill keys 2, 1, 0, and on key 0 the loop joins data of 2, then
                                // 1, then 0.
                                int high = DataUtil.getHeight4(bleFrame.getCtl());

                                if (high == 8) { //第一帧
                                    indicateMapList = new HashMap<>();
                                    indicateMapList.put(DataUtil.getLow4(bleFrame.getCtl()), bleFrame.getData());
                                } else {
                                    indicateMapList.put(DataUtil.getLow4(bleFrame.getCtl()), bleFrame.getData());
                                }
                                if (DataUtil.getLow4(bleFrame.getCtl()) == 0) {
                                    byte[] allBytes;
                                    // A single-fragment frame has control byte 80, so its only key
                                    // is 0.
                                    if (indicateMapList.size() == 1) {
                                        allBytes = indicateMapList.get(0);
                                    } else {
                                        int index = indicateMapList.size() - 1;
                                        String data1 = "";
                                        for (int i = index; i >= 0; i--) {
                                            data1 += DataUtil.bytesToHexString(indicateMapList.get(i));
                                        }
                                        allBytes = DataUtil.hexStringToBytes(data1);
                                        System.out.println("拼接完整数据:" + data1);
                                    }
                                    // The first byte of the joined data chooses the channel: B2
                                    // handshake reply, B3 PICC reply, B8 ESAM reply, B9
                                    // firmware-upgrade reply; any other value is written back to
                                    // the device.
                                    if (allBytes[0] == (byte) 0xB2) {//握手
                                        Log.i("InesanetObu", "握手成功!");
                                        //更新状态
                                        onConnectSuccess();
                                    } else if (allBytes[0] == (byte) 0xB3) { //PICC通道应答
                                        Log.i("InesanetObu", "收到PICC通道应答!");
                                        Log.i("frame parse", DataUtil.bytesToHexString(allBytes));
                                        // The parsed command is stored and passed to
                                        // onReceiveObuCmd, which sets the success flag and
                                        // releases the latch.
                                        _bExecuteResult = OBUNewProtocol.parseB3(allBytes).getCmd();
                                        final String respCmd = DataUtil.bytesToHexString(_bExecuteResult);
                                        onReceiveObuCmd("B3", respCmd);
                                    } else if (allBytes[0] == (byte) 0xB8) {
                                        Log.i("InesanetObu", "收到ESAM通道应答!");
                                        Log.i("frame parse", DataUtil.bytesToHexString(allBytes));
                                        _bExecuteResult = OBUNewProtocol.parseB8(allBytes).getCmd();
                                        final String respCmd = DataUtil.bytesToHexString(_bExecuteResult);
                                        onReceiveObuCmd("B8", respCmd);
                                    } else if (allBytes[0] == (byte) 0xB9) {
                                        isNext = true;
                                        Log.i("InesanetObu", "收到蓝牙固件升级通道应答!");
                                        // Byte 1 is the status of the B9 reply; a non-zero value
                                        // disconnects.
                                        if (allBytes[1] != 0) {
                                            Log.i("InesanetObu", "收到错误蓝牙固件升级通道应答!");
                                            BleManager.getInstance().disconnect(bleDevice);
                                        } else {
                                            // Bytes 2-3 are passed through DataUtil.toLH to get
                                            // the length of the inner frame that starts at offset
                                            // 4.
                                            short c9Len = DataUtil.bytesToShort(DataUtil.toLH(DataUtil.bytesToShort(allBytes, 2, 2)), 0, 2);
                                            byte[] c9Frame = new byte[c9Len];
                                            System.arraycopy(allBytes, 4, c9Frame, 0, c9Len);
                                            if (c9Frame[0] == (byte) 0xC0) {
                                                // With byte 1 equal to FF, bytes 2-3 are the chunk
                                                // number and byte 4 the status; example C0 FF 00 0A
                                                // 00 means chunk 10 succeeded. Otherwise byte 1 is
                                                // the count still waiting, byte 2 the status, and
                                                // any non-zero status disconnects.
                                                if (c9Frame[1] == (byte) 0xFF) {
                                                    short p = (short) (((c9Frame[2] & 0xFF) << 8) | (c9Frame[3] & 0xFF));
                                                    if (c9Frame[4] == 0) {
                                                        Log.i("InesanetObu", "包" + p + "处理成功");
                                                    } else {
                                                        Log.i("InesanetObu", "处理失败的C0->" + DataUtil.bytesToHexString(c9Frame));
                                                        Log.i("InesanetObu", "包" + p + "处理失败");
                                                        BleManager.getInstance().disconnect(bleDevice);
                                                    }
                                                } else {
                                                    byte WaitNum = c9Frame[1]; //等待处理的包数量,含当前包
                                                    if (c9Frame[2] == 0) {
                                                        Log.i("InesanetObu", "包" + (WaitNum & 0xFF) + "处理成功");
                                                    } else {
                                                        Log.i("InesanetObu", "处理失败的C0-->" + DataUtil.bytesToHexString(c9Frame));
                                                        Log.i("InesanetObu", "包" + (WaitNum & 0xFF) + "处理失败");
                                                        BleManager.getInstance().disconnect(bleDevice);
                                                    }
                                                }
                                            }
                                        }
                                    } else { //主板通道
                                        onExecuteCommand(needData); //接着将数据发给主板
                                    }
                                }
                            } else {
                                System.out.println("bcc校验错误");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared after every complete message, even when parsing threw, so the next
                    // packet starts a new message.
                    indicateMsgLen = 0;//更新状态
                    indicateMsg = "";

                }
            }
        });
    }

    /**
     * OBU握手操作
     */
    private void shakeHand() {
        // One Tpdu with index 1, the fixed command bytes and hope 1 makes the first handshake
        // request.
        List<OBUNewProtocol.Tpdu> tpdu1 = new ArrayList<>();
        OBUNewProtocol.Tpdu tpdu = new OBUNewProtocol.Tpdu();
        tpdu.setIndex(1);
        tpdu.setCmd(DataUtil.hexStringToBytes("3300800001A223"));
        tpdu.setHope(0x01);
        tpdu1.add(tpdu);
        //获得握手第一步的请求指令
        byte[] shareHand = OBUNewProtocol.sharkHeadFrame(currentWeixinFrameIndex, 30001, "A2", 0, tpdu1);
        // Set before sending, though onExecuteCommand reads the type again from the built frame.
        currentType = 30001;
        //将握手指令发送给主板
        onExecuteCommand(shareHand);
    }

    /**
     * 触发Link操作
     */
    @Override
    public void LinkTo() {
        Log.i("InesanetOBU", "LinkTo mIsConnected" + mIsConnected);
        // When already connected the listener is told OnConnect right away and no new connection
        // is opened.
        if (!mIsConnected) {
            Log.i("InesanetOBU", "LinkTo");
            gatt = BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

                @Override
                public void onStartConnect() {  //开始连接
                    Log.i("InesanetOBU", "onStartConnect");
                    mIsConnected = false;
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) { //连接失败
                    Log.i("InesanetOBU", "onConnectFail");
                    mIsConnected = false;
                    if (_deviceListner != null) {
                        _deviceListner.OnError("onConnectFail");
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {//连接成功
                    Log.i("InesanetOBU", "onConnectSuccess");
                    // This flag means the GATT link is up; the listener's OnConnect waits for the
                    // B2 handshake reply through onConnectSuccess().
                    mIsConnected = true;
                    BluetoothGatt gatt1 = BleManager.getInstance().getBluetoothGatt(bleDevice);
                    //BLE蓝牙特征获取
                    for (BluetoothGattService service : gatt1.getServices()) {
                        UUID serviceUUID = service.getUuid();
                        // Matches only on the end of the first UUID segment, so a 128-bit UUID
                        // ending in fee7, fec7, fec9 or fec8 there also qualifies; the last match
                        // found wins, and the static UUIDs are overwritten for later writes and
                        // indications.
                        if (serviceUUID.toString().split("-")[0].endsWith("fee7")) {
                            Log.i("InesanetOBU", "match service uuid success." + serviceUUID.toString());
                            serviceUuid = serviceUUID;
                        }
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            UUID characteristicUUID = characteristic.getUuid();
                            if (characteristicUUID.toString().split("-")[0].endsWith("fec7")) {
                                uuid_characteristic_write = characteristicUUID;
                                Log.i("InesanetOBU", "match write character uuid success." + uuid_characteristic_write.toString());
                            }
                            if (characteristicUUID.toString().split("-")[0].endsWith("fec9")) {
                                uuid_characteristic_read = characteristicUUID;
                                Log.i("InesanetOBU", "match read character uuid success." + uuid_characteristic_read.toString());

                            }
                            if (characteristicUUID.toString().split("-")[0].endsWith("fec8")) {//用于indicate读操作
                                uuid_characteristic_indicate = characteristicUUID;
                                Log.i("InesanetOBU", "match indicate character uuid success." + uuid_characteristic_indicate.toString());
                            }
                        }
                    }
                    //成功建立绑定后进行相应的初始化操作
                    Init();
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) { //断开蓝牙设备的连接
                    Log.i("InesanetOBU", "onDisConnected");
                    // A dropped link reaches the listener through OnError, not OnDisConnect.
                    mIsConnected = false;
                    if (_deviceListner != null) {
                        _deviceListner.OnError("onDisConnected");
                    }
                }
            });
        } else {
            if (_deviceListner != null) {
                _deviceListner.OnConnect();
            }
        }
    }

    /**
     * 车辆当前是否已连接
     *
     * @return
     */
    public boolean isLink() {
        // Changed only through setLink; the connection callbacks here do not set it.
        return isLink;
    }

    @Override
    public void DisLink() {
        Log.i("InesanetOBU", "DisLink");
        // Also reports through onError, which tells the listener OnDisConnect and releases any
        // waiting ExecuteCommand.
        BleManager.getInstance().disconnect(bleDevice);
        onError("蓝牙设备通知", "蓝牙已关闭");
    }

    @Override
    /**
     * 基础指令的执行操作
     * 包头.指令ID.长度.主体.bcc
     * 支持一定的粘包处理
     *
     * */
    public byte[] ExecuteCommand(byte[] commandBytes, boolean needBack) {
        //发送：38010139+1字节指令长度+指令+3C03900000
        isExe = false;
        System.out.println(" in cmd: " + DataUtil.bytesToHexString(commandBytes));
        // Example: a 5-byte command gives 4 prefix bytes, 1 length byte, 5 command bytes and 5
        // suffix bytes, so length1 is 15.
        String cmd = "38010139" + String.format("%02x", commandBytes.length) + DataUtil.bytesToHexString(commandBytes) + "3C03900000";
        int length1 = cmd.length() / 2;
        // Lengths up to 255 take one length byte after the tag; longer ones take FF and two bytes,
        // index 2-3 of DataUtil.intToBytes. For length1 15 the A4 layer is 17 bytes starting A4
        // 0F.
        byte[] A0Msg = new byte[length1 > 255 ? length1 + 4 : length1 + 2];
        A0Msg[0] = (byte) 0xA4;
        if (length1 > 255) {
            A0Msg[1] = (byte) 0xFF;
            System.arraycopy(DataUtil.intToBytes(length1), 2, A0Msg, 2, 2);
            System.arraycopy(DataUtil.hexStringToBytes(cmd), 0, A0Msg, 4, length1);
        } else {
            System.arraycopy(DataUtil.intToBytes(length1), 3, A0Msg, 1, 1);
            System.arraycopy(DataUtil.hexStringToBytes(cmd), 0, A0Msg, 2, length1);
        }
        // The A1 layer uses the same length rule on the A4 layer, so 17 bytes become a 19-byte
        // array starting A1 11.
        byte[] A1Msg = new byte[A0Msg.length > 255 ? A0Msg.length + 4 : A0Msg.length + 2];
        A1Msg[0] = (byte) 0xA1;
        if (A0Msg.length > 255) {
            A1Msg[1] = (byte) 0xFF;
            System.arraycopy(DataUtil.intToBytes(A0Msg.length), 2, A1Msg, 2, 2);
            System.arraycopy(A0Msg, 0, A1Msg, 4, A0Msg.length);
        } else {
            System.arraycopy(DataUtil.intToBytes(A0Msg.length), 3, A1Msg, 1, 1);
            System.arraycopy(A0Msg, 0, A1Msg, 2, length1);
        }
        System.out.println("A1 content:" + DataUtil.bytesToHexString(A1Msg));
        byte[] bodyData = OBUNewProtocol.buildDataFrame("A3", A1Msg);
        Log.i("InesanetOBU", "package content:" + DataUtil.bytesToHexString(bodyData));
        // Without needBack the frame is written and null is returned at once.
        if (!needBack) {
            onExecuteCommand(bodyData);
        }
        if (needBack) {
            _bExecuteSuccess = false;
            // The latch and flag are reset before the write, so a reply arriving during the write
            // still finds this latch.
            latch = new CountDownLatch(1);
            onExecuteCommand(bodyData);
            try {
                // Waits at most 10 s; a timeout, a release by onError or onTransferTimeout, or an
                // interrupt all return null, and only a B3/B8 reply returns the stored result.
                if (!latch.await((10), TimeUnit.SECONDS)) {
                    return null;
                } else {
                    if (_bExecuteSuccess) {
                        return _bExecuteResult;
                    } else {
                        return null;
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    /**
     * OBU发给APP的消息回调
     * */
    public void onReceiveObuCmd(String id, String respCmd) {
        Log.i("InesanetOBU", "onReceiveObuCmd");
        Log.i("recvData", respCmd);
        // Only PICC (B3) and ESAM (B8) replies are handled; shorter than 4 hex characters is
        // ignored, leaving a waiting caller blocked until its timeout.
        if ((id != null && id.equals("B3")) || (id != null && id.equals("B8"))) { //PICC,ESAM数据直接返回给模块
            if (respCmd.length() < 4) {
                return;
            }
            byte[] retData = DataUtil.hexStringToBytes(respCmd);
            _bExecuteSuccess = true;
            _bExecuteResult = retData;
            if (latch != null) {
                latch.countDown();
            }
            _deviceListner.OnExecuteFinish(retData);
        }
    }

    @Override
    public void onConnectSuccess() {
        Log.i("InesanetOBU", "onConnectSuccess");
        mIsConnected = true;
        if (_deviceListner != null) {
            _deviceListner.OnConnect();
        }
    }

    @Override
    public void onConnectTimeout() {
        Log.i("InesanetOBU", "onConnectTimeout");
        Log.i("JuLiOBU", "onConnectTimeout");
        if (_deviceListner != null) {
            _deviceListner.OnError("onConnectTimeout");
        }
    }

    @Override
    public void onDisconnect() {
        Log.i("InesanetOBU", "onDisconnect");
        mIsConnected = false;
        if (_deviceListner != null) {
            _deviceListner.OnDisConnect();
        }
    }

    @Override
    public void onError(String title, String message) {
        Log.i("InesanetOBU", "onError");
        if (_deviceListner != null) {
            _deviceListner.OnError("onError:" + title + " " + message);
        }
        if (_deviceListner != null) {
            _deviceListner.OnDisConnect();
        }
        // Clears the flag before releasing the latch, so a blocked ExecuteCommand returns null
        // instead of a stale result.
        _bExecuteSuccess = false;
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onTransferTimeout() {
        Log.i("InesanetOBU", "onTransferTimeout");
        mIsConnected = false;
        // Releases the waiting caller without setting the success flag, so it returns null unless
        // a reply had already set it.
        if (latch != null) {
            latch.countDown();
        }
        if (_deviceListner != null) {
            _deviceListner.OnError("onTransferTimeout");
        }
    }

    public void setLink(boolean isLink) {
        this.isLink = isLink;
    }


    /**
     * 基础指令的执行操作
     * 包头.指令ID.长度.主体.bcc
     * 支持一定的粘包处理
     *
     * */
    @Override
    public byte[] ExecuteCommand(String frameType, byte[] commandBytes, boolean needBack) {
        // Same framing as the two-argument ExecuteCommand, but the data-frame type comes from
        // frameType and the wait is up to 60 s.
        isExe = false;
        System.out.println(" in cmd: " + DataUtil.bytesToHexString(commandBytes));
        String cmd = "38010139" + String.format("%02x", commandBytes.length) + DataUtil.bytesToHexString(commandBytes) + "3C03900000";
        int length1 = cmd.length() / 2;
        byte[] A0Msg = new byte[length1 > 255 ? length1 + 4 : length1 + 2];
        A0Msg[0] = (byte) 0xA4;
        if (length1 > 255) {
            A0Msg[1] = (byte) 0xFF;
            System.arraycopy(DataUtil.intToBytes(length1), 2, A0Msg, 2, 2);
            System.arraycopy(DataUtil.hexStringToBytes(cmd), 0, A0Msg, 4, length1);
        } else {
            System.arraycopy(DataUtil.intToBytes(length1), 3, A0Msg, 1, 1);
            System.arraycopy(DataUtil.hexStringToBytes(cmd), 0, A0Msg, 2, length1);
        }
        byte[] A1Msg = new byte[A0Msg.length > 255 ? A0Msg.length + 4 : A0Msg.length + 2];
        A1Msg[0] = (byte) 0xA1;
        if (A0Msg.length > 255) {
            A1Msg[1] = (byte) 0xFF;
            System.arraycopy(DataUtil.intToBytes(A0Msg.length), 2, A1Msg, 2, 2);
            System.arraycopy(A0Msg, 0, A1Msg, 4, A0Msg.length);
        } else {
            System.arraycopy(DataUtil.intToBytes(A0Msg.length), 3, A1Msg, 1, 1);
            System.arraycopy(A0Msg, 0, A1Msg, 2, length1);
        }
        System.out.println("A1 content:" + DataUtil.bytesToHexString(A1Msg));
        // For a 5-byte command this frame wraps the 19-byte A1 layer built above, under the
        // caller's frameType instead of A3.
        byte[] bodyData = OBUNewProtocol.buildDataFrame(frameType, A1Msg);
        Log.i("InesanetOBU", "package content:" + DataUtil.bytesToHexString(bodyData));
        if (!needBack) {
            onExecuteCommand(bodyData);
        }
        if (needBack) {
            _bExecuteSuccess = false;
            latch = new CountDownLatch(1);
            onExecuteCommand(bodyData);
            try {
                // As in the other overload, a timeout, a release by onError or onTransferTimeout,
                // or an interrupt returns null; only a B3/B8 reply returns the stored result.
                if (!latch.await((60), TimeUnit.SECONDS)) {
                    return null;
                } else {
                    if (_bExecuteSuccess) {
                        return _bExecuteResult;
                    } else {
                        return null;
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
