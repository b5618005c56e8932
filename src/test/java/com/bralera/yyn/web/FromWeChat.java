/*
 * Builds the intent that starts WXEntryActivity as if WeChat sent it, with the request or answer
 * bundle and the message fields.
 */
package com.bralera.yyn.web;

import android.content.Intent;
import android.os.Bundle;

import com.bralera.yyn.wxapi.WXEntryActivity;

import org.robolectric.RuntimeEnvironment;

/** The intent WeChat starts WXEntryActivity with: its token, the content checksum and the request's or answer's bundle. */
final class FromWeChat {

    private FromWeChat() {
    }

    /**
     * message must hold _wxapi_command_type; its int becomes part of the content string.
     */
    static Intent intent(Bundle message) {
        // The content string goes both into its own extra and into the checksum, which is computed
        // from the same content, number and package as the extras beside it.
        String content = "weixin://" + message.getInt("_wxapi_command_type");
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 637928960)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 637928960, "com.tencent.mm"));
    }
}
