package com.bralera.yyn.web;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

/**
 * What a page's script does to call the app's JS bridge (the web view runs no script here): a prompt
 * carrying {method, types, args, instanceName}, which the app's chrome client hands to the bridge.
 */
final class PageScript {

    private PageScript() {
    }

    /** Calls the bridge method with one argument of the type ("string", "object"; none when null); the answer. */
    static String call(WebView web, String method, String type, String arg) {
        String json = "{\"method\":\"" + method + "\",\"instanceName\":\"bridge\",\"types\":["
                + (type == null ? "" : "\"" + type + "\"") + "],\"args\":[" + (arg == null ? "" : arg) + "]}";
        String[] answer = new String[1];
        web.getWebChromeClient().onJsPrompt(web, web.getUrl(), json, "", new JsPromptResult() {
            @Override
            public void confirm(String result) {
                answer[0] = result;
            }

            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        });
        return answer[0];
    }
}
