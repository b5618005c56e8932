// Stand-in for the JCE writer of the dual-SIM SDK (see pritetro.JceStruct). Each field starts with a head
// byte (tag << 4 | type; tags from 15 up take a second byte), then its value: INT 4 bytes big-endian,
// STRING its UTF-8 length as INT and the bytes, MAP its size as INT field 0 and then each key as field 0
// and value as field 1, a struct its fields between STRUCT_BEGIN and STRUCT_END.
package pritetro;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class JceOutputStream {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * A null map writes nothing, so the field is absent.
     */
    public void write(Map<?, ?> map, int tag) {
        if (map == null) {
            return;
        }
        head(JceStruct.MAP, tag);
        write(map.size(), 0);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeObject(entry.getKey(), 0);
            writeObject(entry.getValue(), 1);
        }
    }

    public void write(int value, int tag) {
        head(JceStruct.INT, tag);
        writeInt(value);
    }

    public void write(String value, int tag) {
        byte[] bytes = value.getBytes(UTF8);
        head(JceStruct.STRING, tag);
        writeInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void write(JceStruct struct, int tag) {
        head(JceStruct.STRUCT_BEGIN, tag);
        struct.writeTo(this);
        head(JceStruct.STRUCT_END, 0);
    }

    private void writeObject(Object value, int tag) {
        if (value instanceof Integer) {
            write((Integer) value, tag);
        } else if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else if (value instanceof JceStruct) {
            write((JceStruct) value, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + value);
        }
    }

    private void head(int type, int tag) {
        if (tag < 15) {
            out.write(tag << 4 | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeInt(int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
