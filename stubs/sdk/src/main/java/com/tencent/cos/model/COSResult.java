// Stand-in for the COS v4 result (see com.tencent.cos.COSClient): code 0 is success.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;

    public COSResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
