package com.bralera.yyn.ui.etc.etc.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bralera.yyn.ui.etc.model.CardInfo;

import org.junit.Test;

/**
 * The byte rules of the OBU card reader frames: hex text both ways, big-endian numbers, the
 * little-endian length and the XOR check byte over the frame between its head and the check;
 * and the card's 0015 file read from what the reader returns.
 */
public class DataUtilTest {

    @Test
    public void hexAndNumbersRoundTrip() {
        byte[] bytes = DataUtil.hexStringToBytes("3300800aA223");
        assertEquals("3300800AA223", DataUtil.bytesToHexString(bytes));
        assertEquals("800A", DataUtil.bytesToHexString(bytes, 2, 2));
        assertEquals(0x800A, DataUtil.bytesToInt(bytes, 2, 2));
        assertEquals((short) 0x0102, DataUtil.bytesToShort(DataUtil.intToBytes(0x0102), 2, 2));
        assertArrayEquals(new byte[]{0x02, 0x01}, DataUtil.toLH((short) 0x0102));
        assertEquals(0x0A, DataUtil.getHeight4((byte) 0xA3));
        assertEquals(0x03, DataUtil.getLow4((byte) 0xA3));
    }

    @Test
    public void checkByteCoversFromFirstToLastIncluded() {
        // a frame as the protocol builds it: head 0x33, control, length, command, check byte
        byte[] frame = {0x33, 0x00, (byte) 0x80, 0x02, 0x11, 0x22, 0x00};
        frame[6] = DataUtil.bcc(frame, 1, 5);
        assertEquals((byte) (0x00 ^ 0x80 ^ 0x02 ^ 0x11 ^ 0x22), frame[6]);
        assertEquals(0, DataUtil.bcc(frame, 1, 6));
    }

    @Test
    public void newCardReadsItsPlateColourAsHex() throws Exception {
        // a new-layout card (9F0C 32): issuer, type, version, network, inside id, dates,
        // plate 云A12345, user type, plate colour 0x0B (green), vehicle type, padding
        String file0015 = "B9E3B6AB00000001" + "16" + "40" + "5301" + "1806220100012345" + "20200101" + "20300101"
                + "D4C641313233343500000000" + "00" + "0B" + "01" + "000000000000000000";
        CardInfo card = RederCardServiceImpl.cardinformation("9F0C32" + file0015, "");
        assertEquals(Integer.valueOf(11), card.getPlateColor());
    }
}
