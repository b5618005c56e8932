// Stand-in for the JCE reader of the dual-SIM SDK (see pritetro.JceOutputStream for the layout).
package pritetro;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class JceInputStream {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final ByteBuffer in;

    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    /**
     * Reads field tag of the current struct, shaped like proto: for a map, proto's first entry gives the
     * key and value kinds; for a struct, proto makes the new instance. A missing field answers proto, or
     * fails when it is required.
     */
    public Object read(Object proto, int tag, boolean required) {
        int type = skipTo(tag);
        if (type < 0) {
            if (required) {
                throw new IllegalStateException("required field " + tag + " missing");
            }
            return proto;
        }
        return value(type, proto);
    }

    private Object value(int type, Object proto) {
        switch (type) {
            case JceStruct.INT:
                return in.getInt();
            case JceStruct.STRING:
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                return new String(bytes, UTF8);
            case JceStruct.MAP:
                Map.Entry<?, ?> shape = ((Map<?, ?>) proto).entrySet().iterator().next();
                int size = (Integer) read(0, 0, true);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = read(shape.getKey(), 0, true);
                    map.put(key, read(shape.getValue(), 1, true));
                }
                return map;
            case JceStruct.STRUCT_BEGIN:
                JceStruct struct = ((JceStruct) proto).newInit();
                struct.readFrom(this);
                skipStructEnd();
                return struct;
            default:
                throw new IllegalStateException("bad type " + type);
        }
    }

    /**
     * Moves past the fields before tag and past tag's head. Answers its type, STRUCT_END when the
     * struct ends first (the end is consumed only when looked for), or -1 when the field is absent.
     */
    private int skipTo(int tag) {
        while (in.hasRemaining()) {
            int start = in.position();
            int head = in.get() & 0xFF;
            int type = head & 0x0F;
            int fieldTag = head >> 4 == 15 ? in.get() & 0xFF : head >> 4;
            if (type == JceStruct.STRUCT_END) {
                if (tag == Integer.MAX_VALUE) {
                    return type;
                }
                in.position(start);
                return -1;
            }
            if (fieldTag == tag) {
                return type;
            }
            if (fieldTag > tag) {
                in.position(start);
                return -1;
            }
            skipValue(type);
        }
        return -1;
    }

    private void skipStructEnd() {
        if (skipTo(Integer.MAX_VALUE) != JceStruct.STRUCT_END) {
            throw new IllegalStateException("struct not closed");
        }
    }

    private void skipValue(int type) {
        switch (type) {
            case JceStruct.INT:
                in.getInt();
                break;
            case JceStruct.STRING:
                in.position(in.position() + in.getInt());
                break;
            case JceStruct.MAP:
                int size = (Integer) read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    int head = in.get() & 0xFF;
                    if (head >> 4 == 15) {
                        in.get();
                    }
                    skipValue(head & 0x0F);
                }
                break;
            case JceStruct.STRUCT_BEGIN:
                skipStructEnd();
                break;
            default:
                throw new IllegalStateException("bad type " + type);
        }
    }
}
