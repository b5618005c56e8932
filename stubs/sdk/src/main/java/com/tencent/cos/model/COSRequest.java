// Stand-in for the COS v4 request base (see com.tencent.cos.COSClient).
package com.tencent.cos.model;

public abstract class COSRequest {
}
