package com.bralera.yyn.utils;

public final class MaskUtil {

    /**
     * 掩码手机号码
     *
     * @param input 手机号码
     * @return 掩码手机号码
     */
    public static String maskMobileNumber(String input) {
        // Only 11-character input is masked, e.g. 13812345678 becomes 138****5678. Any other
        // length returns "", not the input.
        if (!StringUtils.isNullOrEmpty(input) && input.length() == 11) {
            String mask = "****";
            return String.format("%s" + mask + "%s", input.substring(0, 3), input.substring(7, 11));
        }
        return "";
    }

    /**
     * 根据类型进行掩码：身份证号，或者姓名以及其他证件号
     *
     * @param type 证件类型
     * @param input 证件号码
     * @return 掩码
     */
    public static String maskByType(String type, String input) {
        switch (type) {
            case "ID":
                // Keeps the first 7 characters, adds ten stars, then keeps everything from index
                // 16, if any. An 18-character number gives 7 + 10 + 2 = 19 characters.
                if (input.length() >= 15) {
                    String mask = "**********";
                    input = String.format("%s" + mask + "%s", input.substring(0, 7),
                            input.substring(Math.min(16, input.length())));
                }
                break;
            default:
                if (input.length() > 2) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(input.charAt(0));
                    //每两个字符补一个星号
                    for (int i = 0; i < input.length() - 2; i += 2) {
                        stringBuilder.append("*");
                    }
                    stringBuilder.append(input.charAt(input.length() - 1));
                    input = stringBuilder.toString();
                }
                break;
        }
        return input;
    }
}
