/*
 * Parses an ETC card's issuer data into a CardInfo, taking the hex text either from inside the
 * 1001 response or straight from the 0015 response. cardinformation looks for the 9F0C tag in the
 * 1001 text. When the tag is found, the two hex characters after it pick a layout, and the data
 * that follows replaces resp0015. Every branch then slices fixed hex-character offsets into
 * CardInfo setters, and stringToGbk turns the plate bytes into text.
 */
package com.bralera.yyn.ui.etc.etc.device;

import com.bralera.yyn.ui.etc.model.CardInfo;

import debug.log.ErrorLogger;

/**
 * 读卡服务实现
 */
public class RederCardServiceImpl {

    /**
     * 解析1001文件
     *
     * @param resp1001 1001文件内容
     * @param resp0015 0015文件内容
     */
    public static CardInfo cardinformation(String resp1001, String resp0015) throws Exception {

        // Runs before the try, so a null resp1001 ends as a NullPointerException rather than the
        // wrapped parse failure; a 0015 response used directly is never upper-cased.
        resp1001 = resp1001.toUpperCase();
        ErrorLogger.log("1001文件:{}" + resp1001);
        ErrorLogger.log("0015文件:{}" + resp0015);

        CardInfo cardInfo = new CardInfo();
        try {
            int index9f0c = resp1001.indexOf("9F0C");
            if (index9f0c != -1) {
                int indexAndTag = index9f0c + 4;
                String subTagAndLen = resp1001.substring(index9f0c, indexAndTag);
                ErrorLogger.log("division new card or old card.");

                // The two characters after the four-character tag select the layout: "2B" and "32"
                // are the only values handled, and anything else is rejected as an unknown card.
                String sub32 = resp1001.substring(indexAndTag, indexAndTag + 2);
                if ("2B".equals(sub32)) {
                    ErrorLogger.log("old card");
                    // 移除标签和长度
                    index9f0c += 6;
                    ErrorLogger.log("从1001文件解析");
                    // The index has already moved past the four tag characters and two selector
                    // characters, so the offsets below count from the first data character.
                    resp0015 = resp1001.substring(index9f0c);
                    // At least 90 hex characters are required here, because the reads below reach
                    // offset 86 and byte 42 of the converted array.
                    if (resp0015.length() < 90) {
                        ErrorLogger.log("0015文件长度不足,实际长度:{}" + resp0015.length());
                        throw new Exception("0015文件长度不足,实际长度:" + resp0015.length());
                    }

                    ErrorLogger.log("1001带回的0015文件的内容:{}" + resp0015);

                    cardInfo.setIssuerId(resp0015.substring(0, 16));
                    // The card type is two hex digits turned into a decimal string, e.g. "17"
                    // gives "23".
                    cardInfo.setCardType(Long.parseLong(resp0015.substring(16, 18), 16) + "");
                    cardInfo.setCardVersion(resp0015.substring(18, 20));
                    cardInfo.setCardNetworkId(resp0015.substring(20, 24));
                    cardInfo.setCardInsideId(resp0015.substring(24, 40));
                    ErrorLogger.log("卡内部编号:{}" + cardInfo.getCardInsideId());
                    cardInfo.setStartTime(resp0015.substring(40, 48));
                    cardInfo.setEndTime(resp0015.substring(48, 56));
                    // Hex characters 56 to 80 are 12 bytes of GBK text; trim() also strips the NUL
                    // characters that zero padding bytes decode to.
                    cardInfo.setPlateNum(stringToGbk(resp0015.substring(56, 80)).trim());

                    cardInfo.setUserType(resp0015.substring(80, 82));

                    byte[] rec0015Bytes = DataUtil.hexStringToBytes(resp0015);

                    // Byte 41 covers hex characters 82–83 and byte 42 covers 84–85. The colour is
                    // the high nibble of byte 42 unless both checks give zero, e.g. bytes 0x00,
                    // 0x10 give 1, while 0x00, 0x05 give 0.
                    if (rec0015Bytes[41] == 0x00 && rec0015Bytes[42] >> 4 == 0) {
                        cardInfo.setPlateColor((int) rec0015Bytes[41]);
                    } else {
                        cardInfo.setPlateColor(rec0015Bytes[42] >> 4);
                    }

                    cardInfo.setVehicleType(resp0015.substring(84, 86));
                } else if ("32".equals(sub32)) {
                    ErrorLogger.log("new card");
                    // 移除标签和长度
                    index9f0c += 6;
                    ErrorLogger.log("从1001文件解析");
                    resp0015 = resp1001.substring(index9f0c);
                    ErrorLogger.log("1001带回的0015文件的内容:{}" + resp0015);
                    // This layout needs 104 characters before anything is read.
                    if (resp0015.length() < 104) {
                        ErrorLogger.log("0015文件长度不足,实际长度:{}" + resp0015.length());
                        throw new Exception("0015文件长度不足,实际长度:" + resp0015.length());
                    }

                    cardInfo.setIssuerId(resp0015.substring(0, 16));
                    cardInfo.setCardType(Long.parseLong(resp0015.substring(16, 18), 16) + "");
                    cardInfo.setCardVersion(resp0015.substring(18, 20));
                    cardInfo.setCardNetworkId(resp0015.substring(20, 24));
                    cardInfo.setCardInsideId(resp0015.substring(24, 40));
                    ErrorLogger.log("卡内部编号:{}" + cardInfo.getCardInsideId());
                    cardInfo.setStartTime(resp0015.substring(40, 48));
                    cardInfo.setEndTime(resp0015.substring(48, 56));

                    String plateNumber = resp0015.substring(56, 80);
                    // A plate field beginning with a zero byte is refused with an exception
                    // instead of being decoded as an empty plate.
                    if (plateNumber.startsWith("00")) {
                        throw new Exception("该卡车牌号为:" + plateNumber + ",疑似未进行过二发");
                    }
                    cardInfo.setPlateNum(stringToGbk(plateNumber).trim());

                    cardInfo.setUserType(resp0015.substring(80, 82));
                    // Parsed in base 16, as in the branch that reads resp0015 directly.
                    cardInfo.setPlateColor(Integer.parseInt(resp0015.substring(82, 84), 16));
                    cardInfo.setVehicleType(resp0015.substring(84, 86));
                } else {
                    ErrorLogger.log("unkonw card");
                    throw new Exception("unkonw card");
                }
            } else {
                // Without the tag, resp0015 is parsed as given; a null resp0015 fails inside the
                // try and is wrapped like any other error.
                ErrorLogger.log("从0015文件解析");
                if (resp0015.length() < 90) {
                    ErrorLogger.log("0015文件长度不足,实际长度:{}" + resp0015.length());
                    throw new Exception("0015文件长度不足,实际长度:" + resp0015.length());
                }
                ErrorLogger.log("resp0015 sub:{}" + resp0015);

                cardInfo.setIssuerId(resp0015.substring(0, 16));
                cardInfo.setCardType(Long.parseLong(resp0015.substring(16, 18), 16) + "");
                cardInfo.setCardVersion(resp0015.substring(18, 20));
                cardInfo.setCardNetworkId(resp0015.substring(20, 24));
                cardInfo.setCardInsideId(resp0015.substring(24, 40));
                ErrorLogger.log("卡内部编号:{}" + cardInfo.getCardInsideId());
                cardInfo.setStartTime(resp0015.substring(40, 48));
                cardInfo.setEndTime(resp0015.substring(48, 56));
                cardInfo.setPlateNum(stringToGbk(resp0015.substring(56, 80)).trim());

                cardInfo.setUserType(resp0015.substring(80, 82));
                cardInfo.setPlateColor(Integer.parseInt(resp0015.substring(82, 84), 16));
                cardInfo.setVehicleType(resp0015.substring(84, 86));
            }
        } catch (Exception e) {
            // Every failure in the branches above lands here, including short input, bad hex
            // digits and the explicit checks. Callers see only the fixed message, and the specific
            // cause is only in the log.
            ErrorLogger.log("解析0015文件失败" + e);
            throw new Exception("解析0015文件失败");
        }
        return cardInfo;
    }

    /**
     * 字符串转GBK
     */
    public static String stringToGbk(String s) throws Exception {
        // Converts hex text two digits at a time into bytes, then decodes those bytes as GBK; an
        // odd final digit is ignored because the length is halved.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            byte tmpByte1 = Byte.parseByte(s.substring(i * 2, i * 2 + 1), 16);
            byte tmpByte2 = Byte.parseByte(s.substring(i * 2 + 1, i * 2 + 2), 16);
            // Recombines the two nibbles, e.g. "D4" gives 13 << 4 | 4 = 212, stored as the byte
            // 0xD4; a non-hex character makes Byte.parseByte throw NumberFormatException.
            bytes[i] = (byte) (tmpByte1 << 4 | tmpByte2);
        }
        return new String(bytes, "gbk");
    }
}
