/*
 * Builds and parses the byte messages exchanged with an OBU over BLE, in three nested layers: a
 * channel command (type byte, optional keep-connection flag, two-byte length, data), split into
 * numbered base frames with a check byte, each wrapped in a protobuf push message behind an 8-byte
 * header. Outgoing data flows makeCmd → makeFrame → buildDataFrame → buildPakeage. Incoming
 * requests go through parseBleDeviceReq, single base frames through parseBleFrame, and reply
 * payloads through parseB3 or parseB8 into a Tpdu. The static wxHead is shared state:
 * parseBleDeviceReq replaces it with the request's header, and later builds reuse its magic,
 * version and seq, so a reply carries the sequence number of the last parsed request.
 */
package com.bralera.yyn.ui.etc.etc.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * OBU device protocol
 */
public class OBUNewProtocol {
    /**
     * makeCmd compares its type argument against these strings. Only A3, A9 and A8 are handled,
     * and each written command starts with the matching byte (0xA3, 0xA9, 0xA8). Any other type
     * makes makeCmd return null.
     */
    public static final String APP_SHAKE_HAND_TYPE = "A2";// 设备连接握手
    public static final String IC_CARD_CHANNEL_TYPE = "A5";// IC卡操作
    public static final String PICC_CHANNEL_TYPE = "A3";// 透传命令-接触
    public static final String OBU_RECORD_TYPE = "AB";// 上传通行记录
    public static final String OBU_UPDATE_TYPE = "A9";// OBU升级
    public static final String AUTH_TYPE = "A6";// 外部认证
    public static final String SE_CHANNEL_TYPE = "A4";// SE Channel
    public static final String ESAM_CHANNEL_TYPE = "A8";// 发送ESAM命令(client->server)
    public static final String DEVICE_RELEASE_TYPE = "A7";// 释放蓝牙，设备进入睡眠状态

    // 保持连接
    public static final int HOPE_CONTINUE = 0x01;
    // 不保持连接
    public static final int HOPE_BREAK = 0x00;


    /**
     * Every protocol method is static and none reads this instance, so getInstance only hands out
     * an object with no state of its own.
     */
    private static OBUNewProtocol instance;

    private OBUNewProtocol() {
    }

    /**
     * 获取Obu实例，注意跨线程调用，否则会出现并发问题
     * @return instance;
     */
    public static OBUNewProtocol getInstance() {
        // The check and the assignment are not atomic, so two threads can each create an instance.
        if (instance == null) {
            instance = new OBUNewProtocol();
        }
        return instance;
    }



    // --------- frame flag定义 STATRT ---------//
    public static final int ST_LEN = 1, SN_LEN = 1, CTL_LEN = 1, DATA_LEN_LEN = 1, BCC_LEN = 1;// 固定长度字段的长度

    public static final int MAX_FRAME_LENGTH = 20;// 拆包后单帧最大长度

    // --------- frame flag定义 END ---------//

    // -------- tlv flag 定义 START --------//
    private static final int TYPE_LEN = 1, CMD_LEN = 2;// OBU与蓝牙的TLV模式Type,CMD字段长度

    private static final int DATA_TYPE_LEN = 1;// Data字段的长度

    // -------- tlv flag 定义 END --------//

    // -------- protoBuf tag 定义 START --------//
    // 10xxx客户端请求
    // 20xxx响应类型
    // 30xxx推送
    public static final int ECI_REQ_AUTH = 10001,
            ECI_req_sendData = 10002,
            ECI_req_init = 10003,

            ECI_resp_auth = 20001,
            ECI_resp_sendData = 20002,
            ECI_resp_init = 20003,

            ECI_push_recvData = 30001;
    public static final int ECI_push_switchView = 30002, ECI_push_switchBackgroud = 30003;

    /**
     * The header is magic (1 byte), version (1), len (2), cmdType (2) and seq (2). buildPakeage
     * and sharkHeadFrame write it in that order, and parseBleDeviceReq skips exactly this many
     * bytes to reach the protobuf body.
     */
    public static final int WEIXIN_HEAD_LEN = 8;

    // -------- protoBuf tag 定义 END --------//

    public static boolean loginSuccess = false;

    /**
     * BLE交互的帧头，蓝牙和手机APP的通信协议
     */
    public static class WeixinBlueShadowHead {
        /**
         * 两byte，长度：Length of header ＋ Body
         */
        private short len;
        /**
         * 一byte，固定为0xFE
         */
        private byte bMagicNumber;
        /**
         * 一byte，当前为0x01
         */
        private byte bVersion;
        /**
         * 两byte，消息类型
         */
        private short cmdType;
        /**
         * 两byte，消息id
         */
        private short seq;

        public WeixinBlueShadowHead() {
        }

        /**
         * Reads the 8-byte header in wire order: magic, then version, then the big fields at
         * offsets 2, 4 and 6. This differs from the field declaration order. The caller must pass
         * at least 8 bytes; parseBleDeviceReq checks this before calling.
         */
        public WeixinBlueShadowHead(byte byteArray[]) {
            this.bMagicNumber = byteArray[0];
            this.bVersion = byteArray[1];
            this.len = (short) DataUtil.bytesToInt(byteArray, 2, 2);
            this.cmdType = (short) DataUtil.bytesToInt(byteArray, 4, 2);
            this.seq = (short) DataUtil.bytesToInt(byteArray, 6, 2);
        }

        public short getCmdType() {
            return cmdType;
        }

        public short getLen() {
            return len;
        }

        public short getSeq() {
            return seq;
        }

        public byte getbMagicNumber() {
            return bMagicNumber;
        }

        public byte getbVersion() {
            return bVersion;
        }

        public void setCmdType(short cmdType) {
            this.cmdType = cmdType;
        }

        public void setLen(short len) {
            this.len = len;
        }

        public void setSeq(short seq) {
            this.seq = seq;
        }

        public void setbMagicNumber(byte bMagicNumber) {
            this.bMagicNumber = bMagicNumber;
        }

        public void setbVersion(byte bVersion) {
            this.bVersion = bVersion;
        }
    }

    /**
     * Result of parseBleDeviceReq. reqWxHead is the header to answer with, and sendData is either
     * a complete reply package (auth, init) or the inner command bytes of a sendData request. Both
     * stay null when the request type is not handled or its body fails to parse.
     */
    public static class OBUContent {
        private WeixinBlueShadowHead reqWxHead;
        private WeixinBlueShadowHead respWxHead;
        private byte sendData[];
        private String respCmdType;

        public WeixinBlueShadowHead getReqWxHead() {
            return reqWxHead;
        }

        public String getRespCmdType() {
            return respCmdType;
        }

        public WeixinBlueShadowHead getRespWxHead() {
            return respWxHead;
        }

        public byte[] getSendData() {
            return sendData;
        }

        public void setReqWxHead(WeixinBlueShadowHead reqWxHead) {
            this.reqWxHead = reqWxHead;
        }

        public void setRespCmdType(String respCmdType) {
            this.respCmdType = respCmdType;
        }

        public void setRespWxHead(WeixinBlueShadowHead respWxHead) {
            this.respWxHead = respWxHead;
        }

        public void setSendData(byte[] sendData) {
            this.sendData = sendData;
        }
    }

    /**
     * Holds one base frame in the layout makeFrame writes: st, sn, ctl, len, data, then the check
     * byte.
     */
    public static class BleFrame {
        /**
         * 数据帧标识符
         */
        private byte st;
        /**
         * 数据帧序号
         */
        private byte sn;
        /**
         * 控制帧标识符，控制字节包含了基本命令
         */
        private byte ctl;
        /**
         * 数据区长度
         */
        private byte len;
        /**
         * 数据区
         */
        private byte data[];
        /**
         * 校验字节,BCC
         */
        private byte bcc;

        public byte getBcc() {
            return bcc;
        }

        public byte getCtl() {
            return ctl;
        }

        public byte[] getData() {
            return data;
        }

        public byte getLen() {
            return len;
        }

        public byte getSn() {
            return sn;
        }

        public byte getSt() {
            return st;
        }

        public void setBcc(byte bcc) {
            this.bcc = bcc;
        }

        public void setCtl(byte ctl) {
            this.ctl = ctl;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void setLen(byte len) {
            this.len = len;
        }

        public void setSn(byte sn) {
            this.sn = sn;
        }

        public void setSt(byte st) {
            this.st = st;
        }

    }

    /**
     * Filled by parseB3 and parseB8 from a reply's TLV part. Those parsers set only index and cmd,
     * so hope stays 0 there.
     */
    public static class Tpdu {
        private int index;
        private int hope;
        private byte cmd[];

        public byte[] getCmd() {
            return cmd;
        }

        public int getHope() {
            return hope;
        }

        public int getIndex() {
            return index;
        }

        public void setCmd(byte[] cmd) {
            this.cmd = cmd;
        }

        public void setHope(int hope) {
            this.hope = hope;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    // 最近一次构造的响应包
    private static byte[] sendData;
    private static int currentPackageLen;
    /**
     * Header template shared by every build method. Its seq comes from the last request parsed,
     * and its cmdType is overwritten before each package is built.
     */
    private static WeixinBlueShadowHead wxHead;

    /**
     * 将METHOD封装到PSAM帧的data域->封装成TPDU格式->按照透传协议格式封装成基础帧格式
     *
     * @param channelType
     * @param hope
     * @param content
     * @return
     */
    public static List<byte[]> buildDataFrame(String channelType, int hope, byte[] content, int frameLength) throws Exception {
        // Each base frame from makeFrame becomes its own complete package. All packages in one
        // call share the same seq and the ECI_push_recvData cmdType.
        byte[] result;
        List<byte[]> frames = makeFrame(channelType, hope, content, frameLength);
        List<byte[]> packages = new ArrayList<>();
        for (byte[] frame : frames) {
            Ble.RecvDataPush.Builder builder = Ble.RecvDataPush.newBuilder();
            Ble.BasePush.Builder pbuilder = Ble.BasePush.newBuilder();
            builder.setBasePush(pbuilder);
            builder.setData(ByteString.copyFrom(frame));
            // The data type is taken by enum number 0 rather than by name. The single-frame
            // overload does the same.
            Ble.EmDeviceDataType type = Ble.EmDeviceDataType.valueOf(0);
            builder.setType(type);
            result = builder.build().toByteArray();
            // Sets magic 0xFE and version 1 only when no header exists yet. After
            // parseBleDeviceReq has run, the request's own magic and version are reused instead.
            if (wxHead == null) {
                wxHead = new WeixinBlueShadowHead();
                wxHead.setbMagicNumber((byte) (0xfe));
                wxHead.setbVersion((byte) 1);
            }
            wxHead.setCmdType((short) OBUNewProtocol.ECI_push_recvData);
            byte[] valid = buildPakeage(result);
            packages.add(valid);
        }

        return packages;
    }

    /**
     * 构造整包蓝牙数据
     *
     * @param data 明文数据
     * @return
     */
    public static byte[] buildPakeage(byte[] data) {
        // A header created here, rather than in buildDataFrame or parseBleDeviceReq, leaves magic,
        // version and seq at zero.
        if (wxHead == null) {
            wxHead = new WeixinBlueShadowHead();
        }
        // The length counts the header plus body and is cast to short. For a 12-byte body it is
        // 20, so head[2] becomes 0x00 and head[3] becomes 0x14 (high byte first).
        wxHead.setLen((short) (WEIXIN_HEAD_LEN + data.length));
        byte[] retData = new byte[wxHead.getLen()];
        byte head[] = new byte[8];
        // 消息头
        head[0] = wxHead.getbMagicNumber();
        head[1] = wxHead.getbVersion();
        head[2] = (byte) ((wxHead.getLen() >> 8) & 0xff);
        head[3] = (byte) (wxHead.getLen() & 0xff);
        head[4] = (byte) ((wxHead.getCmdType() >> 8) & 0xff);
        head[5] = (byte) (wxHead.getCmdType() & 0xff);
        head[6] = (byte) ((wxHead.getSeq() >> 8) & 0xff);
        head[7] = (byte) (wxHead.getSeq() & 0xff);
        System.arraycopy(head, 0, retData, 0, head.length);

        System.arraycopy(data, 0, retData, head.length, data.length);
        System.out.println("cmdList.add(\"" + DataUtil.bytesToHexString(retData) + "\");");
        return retData;
    }

    /**
     * 按通道类型封装命令
     *
     * @param type
     * @param hope 是否保持链接（1，保持；0，不保持）
     * @param data
     * @return
     */
    public static byte[] makeCmd(String type, int hope, byte[] data) {
        // Dispatches on the string with equals, so a null type falls through to the null result
        // instead of throwing here.
        if (PICC_CHANNEL_TYPE.equals(type)) {
            return makePICC(hope, data);
        } else if (OBU_UPDATE_TYPE.equals(type)) {
            return makeA9(data);
        } else if (ESAM_CHANNEL_TYPE.equals(type)) {
            return makeESAM(hope, data);
        }
        return null;
    }

    /**
     * 拆帧
     *
     * @param data        - 明文数据
     * @param frameLength - 拆分单帧Body最大长度
     * @return 拆分后SN递增的帧数据
     */
    public static List<byte[]> makeFrame(String type, int hope, byte[] data, int frameLength) throws Exception {
        // frameLength is the most data bytes per base frame. Each emitted frame is 5 bytes longer,
        // for st, sn, ctl, len and the check byte.
        if (frameLength > 128) throw new Exception("拆分长度超过128字节");
        List<byte[]> frames = new ArrayList<>();
        // An unhandled type makes cmd_byte null, so the next line throws NullPointerException.
        byte[] cmd_byte = makeCmd(type, hope, data);
        // Worked example: a 45-byte command with frameLength 20 gives 45/20 = 2. The remainder of
        // 5 is above 0, so frameNum becomes 3. A 40-byte command stays at 2, and a command shorter
        // than 20 bytes, or empty, gives one frame.
        int frameNum = cmd_byte.length / frameLength;
        if (frameNum > 127) throw new Exception("拆分出的帧数超过127个");

        if (frameNum == 0) frameNum = 1;
        else if (cmd_byte.length - frameNum * frameLength > 0) frameNum++;

        int start_index = 0;
        for (int i = 0; i < frameNum; i++) {
            String start = "0";
            if (i == 0) start = "1";
            // This field counts the frames still to follow, as 7 binary digits. For 3 frames, i=0
            // gives the binary string "10", which is parsed as the decimal 10 and then zero-padded
            // to "0000010". With the start bit, ctl is "10000010" = 0x82. The later frames give
            // 0x01 and then 0x00.
            String last = String.format("%07d", Integer.parseInt(Integer.toBinaryString(frameNum - i - 1)));
            String ctl = start + last;//起始帧+帧号
            // The end index is clamped to the command length. In the 45-byte example the slices
            // are 0..20, 20..40 and 40..45, so the last frame carries 5 data bytes.
            byte cmd_queue_subArray[] = Arrays.copyOfRange(
                    cmd_byte,
                    start_index,
                    (i + 1) * frameLength > cmd_byte.length ? cmd_byte.length : start_index + frameLength
            );

            // 4指的是st,sn,ctl,data.length的长度，1为bcc
            byte send_frame[] = new byte[cmd_queue_subArray.length + 4 + 1];
            // Every base frame starts with 0x33. sn is the loop index, so frames are numbered 0,
            // 1, 2 in sending order.
            send_frame[0] = 0x33;
            send_frame[1] = (byte) i;
            send_frame[2] = (byte) Integer.parseInt(ctl, 2);
            send_frame[3] = (byte) cmd_queue_subArray.length;

            System.arraycopy(cmd_queue_subArray, 0, send_frame, 4, cmd_queue_subArray.length);
            // The check byte covers indices 1 through 3 plus the data length: sn, ctl, len and
            // data. It leaves out the leading 0x33 and its own slot, which is the frame's last
            // byte.
            send_frame[send_frame.length - 1] = DataUtil.bcc(send_frame, 1, cmd_queue_subArray.length + 3);

            frames.add(send_frame);
            start_index += frameLength;
        }
        return frames;
    }

    /**
     * 将单帧数据封装成透传格式
     *
     * @param hope 是否保持链接（1，保持；0，不保持）
     * @param data
     * @return
     */
    private static byte[] makePICC(int hope, byte data[]) {
        // Layout: 0xA3, keep-connection flag, two length bytes, data. That gives 4 bytes of
        // overhead before the payload at offset 4.
        byte dataTemp[] = new byte[data.length + 2 + 1 + 1];
        dataTemp[0] = (byte) 0xA3;
        if (hope == 0)
            dataTemp[1] = (byte) 0x00;
        else
            dataTemp[1] = (byte) 0x01;

        // Takes bytes 2 and 3 of the int form of the data length, then passes them through toLH
        // before writing. parseB3 and parseB8 apply the same toLH step when reading a length back.
        short lengthValue = DataUtil.bytesToShort(DataUtil.intToBytes(data.length), 2, 2);
        byte length[] = DataUtil.toLH(lengthValue);
        System.arraycopy(length, 0, dataTemp, 2, 2);
        System.arraycopy(data, 0, dataTemp, 4, data.length);
        return dataTemp;
    }

    /**
     * 设备交互透传
     * @param hope
     * @param data
     * @return
     */
    private static byte[] makeESAM(int hope, byte data[]) {
        // Same layout as makePICC, with 0xA8 as the leading byte.
        byte dataTemp[] = new byte[data.length + 1 + 1 + 2];
        dataTemp[0] = (byte) 0xA8;
        if (hope == 0) {
            dataTemp[1] = (byte) 0x00;
        } else {
            dataTemp[1] = (byte) 0x01;
        }
        short lengthValue = DataUtil.bytesToShort(DataUtil.intToBytes(data.length), 2, 2);
        byte length[] = DataUtil.toLH(lengthValue);
        System.arraycopy(length, 0, dataTemp, 2, 2);
        System.arraycopy(data, 0, dataTemp, 4, data.length);
        return dataTemp;
    }

    /**
     * OBU升级
     */
    private static byte[] makeA9(byte data[]) {
        // The upgrade command has no keep-connection flag. The two length bytes sit at offsets 1–2
        // and the data starts at offset 3.
        byte dataTemp[] = new byte[data.length + 1 + 2];
        dataTemp[0] = (byte) 0xA9;

        short lengthValue = DataUtil.bytesToShort(DataUtil.intToBytes(data.length), 2, 2);
        byte length[] = DataUtil.toLH(lengthValue);
        System.arraycopy(length, 0, dataTemp, 1, 2);
        System.arraycopy(data, 0, dataTemp, 3, data.length);
        return dataTemp;
    }

    /**
     * 解析b3命令
     *
     * @param framePacks
     * @return
     */
    public static Tpdu parseB3(byte[] framePacks) throws Exception {
        System.out.println("parseB3:" + DataUtil.bytesToHexString(framePacks));
        // Expected input: any byte at 0, flag at 1, mode at 2, a two-byte length at 3–4, and the
        // value from 5 on. Five bytes is the smallest header that can be read.
        if (framePacks.length < 5) {
            throw new Exception("data length is too short.");
        }
        // Only the case where both byte 1 and byte 2 are 0 is decoded. Byte 2 equal to 1 only
        // prints a message. Every other combination returns null, so callers must check for null
        // as well as catch exceptions.
        if (framePacks[1] == 0) { // 是否链接 -》是否多帧
            if (framePacks[2] == 0) { // 解包
                short length = DataUtil.bytesToShort(framePacks, 3, 2);
                // 转换字节序
                length = DataUtil.bytesToShort(DataUtil.toLH(length), 0, 2);
                // A length that reads as negative, or that exceeds the bytes after the header, is
                // rejected. Extra bytes after the value are ignored.
                if (length < 0 || framePacks.length - 5 < length) {
                    throw new Exception("data length is too short.");
                }
                byte value[] = new byte[length];
                System.arraycopy(framePacks, 5, value, 0, value.length);
                // The value's first 4 bytes are dropped. The rest is read as an index byte
                // followed by the command. For example, a length of 7 leaves 3 TLV bytes: one
                // index and a 2-byte cmd.
                if (value.length > 4) {// 去掉tpdu固定信息
                    byte tlv[] = new byte[value.length - 4];
                    System.arraycopy(value, 4, tlv, 0, tlv.length);
                    System.out.println("parseB3 tlv value->" + DataUtil.bytesToHexString(tlv));
                    Tpdu t = new Tpdu();
                    // The index is a signed byte widened to int, so values of 0x80 and above
                    // become negative.
                    t.setIndex(tlv[0]);

                    byte cmd[] = new byte[tlv.length - 1];
                    System.arraycopy(tlv, 1, cmd, 0, cmd.length);
                    t.setCmd(cmd);
                    return t;
                } else {
                    throw new Exception("data length is too short.");
                }
            } else if (framePacks[2] == 1) {// 加密
                System.out.println("密文指令暂未实现");
            }
        }
        return null;
    }

    /**
     * 解析B8返回指令
     *
     * @param framePacks
     * @return
     * @throws Exception
     */
    public static Tpdu parseB8(byte[] framePacks) throws Exception {
        // Same decoding as parseB3, step for step, on the same layout. Any change to the reply
        // format has to be made in both methods.
        System.out.println("parseB8:" + DataUtil.bytesToHexString(framePacks));
        if (framePacks.length < 5) {
            throw new Exception("data length is too short.");
        }
        if (framePacks[1] == 0) { // 是否链接 -》是否多帧
            if (framePacks[2] == 0) { // 解包
                short length = DataUtil.bytesToShort(framePacks, 3, 2);
                // 转换字节序
                length = DataUtil.bytesToShort(DataUtil.toLH(length), 0, 2);
                if (length < 0 || framePacks.length - 5 < length) {
                    throw new Exception("data length is too short.");
                }
                byte value[] = new byte[length];
                System.arraycopy(framePacks, 5, value, 0, value.length);
                if (value.length > 4) {// 去掉tpdu固定信息
                    byte tlv[] = new byte[value.length - 4];
                    System.arraycopy(value, 4, tlv, 0, tlv.length);
                    System.out.println("parseB8 tlv value->" + DataUtil.bytesToHexString(tlv));
                    Tpdu t = new Tpdu();
                    t.setIndex(tlv[0]);

                    byte cmd[] = new byte[tlv.length - 1];
                    System.arraycopy(tlv, 1, cmd, 0, cmd.length);
                    t.setCmd(cmd);
                    return t;
                } else {
                    throw new Exception("data length is too short.");
                }
            } else if (framePacks[2] == 1) {// 加密
                System.out.println("密文指令暂未实现");
            }
        }
        return null;
    }

    /**
     * 解析设备发来的BLE请求包并构造响应
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static synchronized OBUContent parseBleDeviceReq(byte[] content) throws Exception {
        // synchronized locks the class object, so concurrent calls to this method do not
        // interleave their writes to the shared wxHead and sendData.
        if (content == null || content.length < WEIXIN_HEAD_LEN) {
            throw new Exception("data length is too short.");
        }
        OBUContent result = new OBUContent();
        // Two separate header objects are parsed from the same bytes. wxHead becomes the shared
        // template, whose seq later builds reuse. recvWxHead is returned to the caller for the
        // auth and init replies.
        wxHead = new WeixinBlueShadowHead(content);
        WeixinBlueShadowHead recvWxHead = new WeixinBlueShadowHead(content);
        result.setReqWxHead(wxHead);
        System.out.println("cmd type:" + wxHead.getCmdType());
        System.out.println("seq:" + wxHead.getSeq());
        Ble.BaseResponse.Builder baseResp = Ble.BaseResponse.newBuilder();
        // A cmdType with no matching case returns a result whose reqWxHead is the request header
        // and whose sendData is null.
        switch (wxHead.getCmdType()) {
            case OBUNewProtocol.ECI_REQ_AUTH:
                // Sleeping inside the synchronized method keeps the class lock for these 300 ms,
                // so other calls to this method wait too.
                Thread.sleep(300);// 防止通道数据混乱
                System.out.println("----设备登录----");
                // 发送登录响应
                Ble.AuthResponse.Builder authResp = Ble.AuthResponse.newBuilder();
                baseResp.setErrCode(0);
                baseResp.setErrMsg("OK");
                String sessionKey = "123124";
                authResp.setAesSessionKey(ByteString.copyFrom(sessionKey.getBytes()));
                authResp.setBaseResponse(baseResp);
                byte tmpAuthResp[] = authResp.build().toByteArray();
                wxHead.setCmdType((short) OBUNewProtocol.ECI_resp_auth);
                recvWxHead.setCmdType((short) OBUNewProtocol.ECI_resp_auth);
                // buildPakeage reads the shared wxHead, so its cmdType must be set to the response
                // type first. The reply then carries the request's seq.
                sendData = buildPakeage(tmpAuthResp);
                result.setReqWxHead(recvWxHead);
                result.setSendData(sendData);// 异步请求，后续操作
                break;
            case OBUNewProtocol.ECI_req_sendData:
                // The protobuf body starts right after the 8-byte header. Any bytes beyond the
                // header are treated as body.
                byte originContent[] = new byte[content.length - 8];
                System.arraycopy(content, 8, originContent, 0, content.length - 8);
                try {
                    Ble.SendDataRequest req = Ble.SendDataRequest.parseFrom(originContent);
                    byte cmd[] = req.getData().toByteArray();
                    System.out.println("<----- ECI_req_sendData --->" + DataUtil.bytesToHexString(cmd));
                    wxHead.setCmdType((short) OBUNewProtocol.ECI_push_recvData);// 设备的主动push
                    result.setReqWxHead(wxHead);
                    // Unlike the auth and init cases, this returns the raw command bytes carried
                    // in the request, not a built reply package.
                    result.setSendData(cmd);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } finally {
                    // Clears the last built reply on every path, including a failed parse. In that
                    // case the result keeps a null sendData.
                    sendData = null;
                }
                break;
            case OBUNewProtocol.ECI_req_init:
                Thread.sleep(300);// 防止通道数据混乱
                System.out.println("----初始化----");
                baseResp.setErrCode(0);
                baseResp.setErrMsg("OK");
                Ble.InitResponse.Builder initResp = Ble.InitResponse.newBuilder();
                initResp.setBaseResponse(baseResp);
                initResp.setUserIdHigh(0);
                initResp.setUserIdLow(0);
                initResp.setChalleangeAnswer(0);
                byte tmpInitResp[] = initResp.build().toByteArray();
                wxHead.setCmdType((short) OBUNewProtocol.ECI_resp_init);
                recvWxHead.setCmdType((short) OBUNewProtocol.ECI_resp_init);
                // The same cmdType-then-build order as the auth case applies, so the init reply
                // also echoes the request seq.
                sendData = buildPakeage(tmpInitResp);
                result.setReqWxHead(recvWxHead);
                result.setSendData(sendData);// 异步请求，后续操作
                break;
        }
        return result;
    }

    /**
     * 解析单个基础帧
     *
     * @param bytes
     * @return
     */
    public static BleFrame parseBleFrame(byte[] bytes) {
        // Needs at least st, sn, ctl and len. The data length byte is read unsigned, so it can be
        // 0–255.
        if (bytes == null || bytes.length < 4) {
            throw new IllegalArgumentException("data length is too short.");
        }
        BleFrame frame = new BleFrame();
        frame.setSt(bytes[0]);
        frame.setSn(bytes[1]);
        frame.setCtl(bytes[2]);
        frame.setLen(bytes[3]);
        int dataLength = bytes[3] & 0xff;
        if (bytes.length - 4 < dataLength) {
            throw new IllegalArgumentException("data length is too short.");
        }
        byte data[] = new byte[dataLength];
        System.arraycopy(bytes, 4, data, 0, dataLength);
        frame.setData(data);
        // The check byte is taken from the array's last byte, not from right after the data. The
        // caller should pass exactly one frame, with nothing after it.
        frame.setBcc(bytes[bytes.length - 1]);
        return frame;
    }

    // 构造握手帧
    public static byte[] sharkHeadFrame(int requestSeq, int responseCmdType, String txnType, int hopType, List<Tpdu> cmds) {
        byte result[];
        Ble.RecvDataPush.Builder builder = Ble.RecvDataPush.newBuilder();
        // Only this response type gets a fixed base-frame payload with the manufacturer-service
        // data type. Any other value produces a push message with no fields set.
        if (responseCmdType == OBUNewProtocol.ECI_push_recvData) {
            builder.setData(ByteString.copyFrom(DataUtil.hexStringToBytes("330A8001A229")));
            Ble.BasePush.Builder pbuilder = Ble.BasePush.newBuilder();
            builder.setBasePush(pbuilder);
            builder.setType(Ble.EmDeviceDataType.EDDT_manufatureSvr);
        }
        byte content[] = builder.build().toByteArray();
        result = new byte[WEIXIN_HEAD_LEN + content.length];
        // 消息头
        // magic number
        result[0] = (byte) 0xfe;
        // version
        result[1] = 1;
        // len
        byte len[] = DataUtil.intToBytes(result.length);
        // Copies bytes 2 and 3 of the int form of each value into the header. The same is done for
        // cmdType and seq, so only the low 16 bits of requestSeq and responseCmdType are sent.
        System.arraycopy(len, 2, result, 2, 2);
        // cmdType
        byte cmdType[] = DataUtil.intToBytes(responseCmdType);
        System.arraycopy(cmdType, 2, result, 4, 2);
        // seq
        byte seq[] = DataUtil.intToBytes(requestSeq);
        System.arraycopy(seq, 2, result, 6, 2);

        System.arraycopy(content, 0, result, WEIXIN_HEAD_LEN, content.length);
        return result;
    }

    public static byte[] buildDataFrame(String txnType, byte[] content) {
        // Always sends the command as one base frame with hope 0, however long it is. Use the
        // list-returning overload when the command must be split.
        byte frame[] = makeFrame(txnType, 0, content);
        byte result[] = null;
        Ble.RecvDataPush.Builder builder = Ble.RecvDataPush.newBuilder();
        Ble.BasePush.Builder pbuilder = Ble.BasePush.newBuilder();
        builder.setBasePush(pbuilder);
        builder.setData(ByteString.copyFrom(frame));
        Ble.EmDeviceDataType type = Ble.EmDeviceDataType.valueOf(0);
        builder.setType(type);
        result = builder.build().toByteArray();
        if (wxHead == null) {
            wxHead = new WeixinBlueShadowHead();
            wxHead.setbMagicNumber((byte) (0xfe));
            wxHead.setbVersion((byte) 1);
        }
        wxHead.setCmdType((short) OBUNewProtocol.ECI_push_recvData);
        return buildPakeage(result);
    }


    public static byte[] makeFrame(String type, int hope, byte[] content) {
        byte cmd_byte[] = makeCmd(type, hope, content);
        byte frame[] = new byte[cmd_byte.length + 4 + 1];
        frame[0] = 0x33;
        frame[1] = 0;
        // -128 is 0x80: the start bit set and zero frames to follow. This is the same ctl the
        // splitting makeFrame gives when it produces a single frame.
        frame[2] = -128;
        // The length is cast to one byte, so only commands up to 255 bytes keep a correct length
        // field.
        frame[3] = (byte) cmd_byte.length;
        System.arraycopy(cmd_byte, 0, frame, 4, cmd_byte.length);
        frame[frame.length - 1] = DataUtil.bcc(frame, 1, cmd_byte.length + 3);
        return frame;
    }
}
