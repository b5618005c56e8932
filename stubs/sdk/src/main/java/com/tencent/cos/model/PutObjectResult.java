// Stand-in for the COS v4 upload result (see com.tencent.cos.COSClient): the URLs of the stored file.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
    public String source_url;

    public PutObjectResult(int code, String msg) {
        super(code, msg);
    }
}
