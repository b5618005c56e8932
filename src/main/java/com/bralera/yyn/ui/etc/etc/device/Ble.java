/*
 * Message builders hold each field as a nullable value. build() copies those values into an
 * immutable message, and it builds any nested builder at that moment. Later changes to a nested
 * builder therefore do not reach a message that is already built. Message.toByteArray serialises
 * through writeTo, which writes fields in ascending field number, and nested messages are written
 * as length-delimited bytes of their own toByteArray. SendDataRequest is the one message that is
 * parsed instead of written: it scans tags and keeps only the payload.
 */
package com.bralera.yyn.ui.etc.etc.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The protobuf messages of the OBU's Bluetooth channel (the WeChat-style BLE framing that
 * OBUNewProtocol wraps its card frames in), written by hand with protobuf-lite's coded streams
 * instead of generated from a .proto file. Only the messages and fields OBUNewProtocol uses are
 * here. A field goes into the bytes only once it is set, and build() checks no required fields.
 */
public final class Ble {

    private Ble() {
    }

    /**
     * The numbers are the wire values written by RecvDataPush's type field.
     */
    public enum EmDeviceDataType {
        EDDT_manufatureSvr(0),
        EDDT_wxWristBand(1),
        EDDT_wxDeviceHtmlChatView(10001);

        private final int number;

        EmDeviceDataType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The entry with this wire number, or null for an unknown one. */
        public static EmDeviceDataType valueOf(int number) {
            // A linear scan over the three entries. This overloads, and does not replace, the
            // enum's built-in valueOf(String).
            for (EmDeviceDataType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Writes the fields of one message; toByteArray runs it on a fresh stream. */
    private abstract static class Message {
        abstract void writeTo(CodedOutputStream output) throws IOException;

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                writeTo(output);
                // CodedOutputStream buffers internally, so without flush the byte array would miss
                // the buffered tail or be empty.
                output.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                // The checked IOException from the stream API is rethrown unchecked, so callers of
                // toByteArray need no try block.
                throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
            }
        }
    }

    /** An empty push header. */
    public static final class BasePush extends Message {
        private BasePush() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Writes no fields, so its bytes are empty. Nested in RecvDataPush it still appears as
         * field 1 with length 0: the byte 0x0A, then 0x00.
         */
        @Override
        void writeTo(CodedOutputStream output) {
        }

        public static final class Builder {
            private Builder() {
            }

            public BasePush build() {
                return new BasePush();
            }
        }
    }

    /** ErrCode = 1 (int32), ErrMsg = 2 (string). */
    public static final class BaseResponse extends Message {
        private final Integer errCode;
        private final String errMsg;

        private BaseResponse(Builder builder) {
            errCode = builder.errCode;
            errMsg = builder.errMsg;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream output) throws IOException {
            if (errCode != null) {
                // A set code of 0 is still written, as 0x08 0x00. A negative code is sign-extended
                // to a 10-byte varint, as int32 encoding requires.
                output.writeInt32(1, errCode);
            }
            if (errMsg != null) {
                output.writeString(2, errMsg);
            }
        }

        public static final class Builder {
            private Integer errCode;
            private String errMsg;

            private Builder() {
            }

            public Builder setErrCode(int value) {
                errCode = value;
                return this;
            }

            public Builder setErrMsg(String value) {
                // Null is rejected instead of clearing the field; a field is left out only by
                // never calling its setter.
                if (value == null) {
                    throw new NullPointerException();
                }
                errMsg = value;
                return this;
            }

            public BaseResponse build() {
                return new BaseResponse(this);
            }
        }
    }

    /** BaseResponse = 1, AesSessionKey = 2 (bytes). */
    public static final class AuthResponse extends Message {
        private final BaseResponse baseResponse;
        private final ByteString aesSessionKey;

        private AuthResponse(Builder builder) {
            // The nested builder is built here, at outer build time, so the two builds produce
            // separate BaseResponse instances.
            baseResponse = builder.baseResponse == null ? null : builder.baseResponse.build();
            aesSessionKey = builder.aesSessionKey;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream output) throws IOException {
            if (baseResponse != null) {
                // Writing the nested message's bytes under a length-delimited tag gives the same
                // encoding protobuf uses for an embedded message: tag 0x0A, length, then the
                // bytes.
                output.writeByteArray(1, baseResponse.toByteArray());
            }
            if (aesSessionKey != null) {
                // Field 2 is length-delimited: tag 0x12, a varint length, then the key bytes
                // unchanged.
                output.writeBytes(2, aesSessionKey);
            }
        }

        public static final class Builder {
            private BaseResponse.Builder baseResponse;
            private ByteString aesSessionKey;

            private Builder() {
            }

            public Builder setBaseResponse(BaseResponse.Builder value) {
                baseResponse = value;
                return this;
            }

            public Builder setAesSessionKey(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                aesSessionKey = value;
                return this;
            }

            public AuthResponse build() {
                return new AuthResponse(this);
            }
        }
    }

    /** BaseResponse = 1, UserIdHigh = 2, UserIdLow = 3, ChalleangeAnswer = 4 (uint32). */
    public static final class InitResponse extends Message {
        private final BaseResponse baseResponse;
        private final Integer userIdHigh;
        private final Integer userIdLow;
        private final Integer challeangeAnswer;

        private InitResponse(Builder builder) {
            baseResponse = builder.baseResponse == null ? null : builder.baseResponse.build();
            userIdHigh = builder.userIdHigh;
            userIdLow = builder.userIdLow;
            challeangeAnswer = builder.challeangeAnswer;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream output) throws IOException {
            if (baseResponse != null) {
                output.writeByteArray(1, baseResponse.toByteArray());
            }
            if (userIdHigh != null) {
                // The Java int is written as unsigned 32 bits, so -1 is written as the varint of
                // 4294967295, which takes 5 bytes, and never as the 10-byte int32 form.
                output.writeUInt32(2, userIdHigh);
            }
            if (userIdLow != null) {
                output.writeUInt32(3, userIdLow);
            }
            if (challeangeAnswer != null) {
                output.writeUInt32(4, challeangeAnswer);
            }
        }

        public static final class Builder {
            private BaseResponse.Builder baseResponse;
            private Integer userIdHigh;
            private Integer userIdLow;
            private Integer challeangeAnswer;

            private Builder() {
            }

            public Builder setBaseResponse(BaseResponse.Builder value) {
                baseResponse = value;
                return this;
            }

            public Builder setUserIdHigh(int value) {
                userIdHigh = value;
                return this;
            }

            public Builder setUserIdLow(int value) {
                userIdLow = value;
                return this;
            }

            public Builder setChalleangeAnswer(int value) {
                challeangeAnswer = value;
                return this;
            }

            public InitResponse build() {
                return new InitResponse(this);
            }
        }
    }

    /** BaseRequest = 1, Data = 2 (bytes), Type = 3; only Data is read, the rest is skipped. */
    public static final class SendDataRequest {
        private final ByteString data;

        private SendDataRequest(ByteString data) {
            this.data = data;
        }

        /** The payload, empty when the request had none. */
        public ByteString getData() {
            return data;
        }

        public static SendDataRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            // Stays empty when field 2 never appears, so getData never returns null.
            ByteString data = ByteString.EMPTY;
            try {
                int tag;
                // readTag returns 0 at the end of the input, which ends the loop.
                while ((tag = input.readTag()) != 0) {
                    // Field 2 with any other wire type is skipped and not read. When field 2
                    // occurs more than once, the last occurrence wins.
                    if (WireFormat.getTagFieldNumber(tag) == 2
                            && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                        data = input.readBytes();
                    } else if (!input.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                // Any other read failure, such as truncated input, is reported under the same
                // exception type the method declares.
                throw new InvalidProtocolBufferException(e);
            }
            return new SendDataRequest(data);
        }
    }

    /** BasePush = 1, Data = 2 (bytes), Type = 3 (EmDeviceDataType). */
    public static final class RecvDataPush extends Message {
        private final BasePush basePush;
        private final ByteString data;
        private final EmDeviceDataType type;

        private RecvDataPush(Builder builder) {
            // As in AuthResponse, the header is built only when this message is built, and left
            // out when setBasePush was never called.
            basePush = builder.basePush == null ? null : builder.basePush.build();
            data = builder.data;
            type = builder.type;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream output) throws IOException {
            if (basePush != null) {
                output.writeByteArray(1, basePush.toByteArray());
            }
            if (data != null) {
                output.writeBytes(2, data);
            }
            if (type != null) {
                // Writes the entry's wire number as a varint. For example,
                // EDDT_wxDeviceHtmlChatView's 10001 is written as tag 0x18, then 0x91 0x4E.
                output.writeEnum(3, type.getNumber());
            }
        }

        public static final class Builder {
            private BasePush.Builder basePush;
            private ByteString data;
            private EmDeviceDataType type;

            private Builder() {
            }

            public Builder setBasePush(BasePush.Builder value) {
                basePush = value;
                return this;
            }

            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data = value;
                return this;
            }

            public Builder setType(EmDeviceDataType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                type = value;
                return this;
            }

            public RecvDataPush build() {
                return new RecvDataPush(this);
            }
        }
    }
}
