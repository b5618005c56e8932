/*
 * Asks for an activation code and sends it to the server with verifyActiveCode. On success it
 * opens MainActivity with this screen's intent and finishes; otherwise it shows a toast explaining
 * the failure. The tip line under the input joins two string resources, and the second is a link
 * that opens a web page in the app. The exit button finishes and ends the process.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TipsToast;

import retrofit2.Call;
import retrofit2.Response;

public class VerifyActivity extends BaseActivity {

    @BindView(R.id.activity_verify_input)
    ClearEditText mActivityVerifyInput;
    @BindView(R.id.activity_verify_get_tip)
    TextView mActivityVerifyGetTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);

        // A grey tip text is followed by a clickable link span. LinkMovementMethod on the TextView
        // is what lets the span receive taps.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        appendSpan(spanBuilder, getString(R.string.verify_input_get_tip),
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        appendSpan(spanBuilder, getString(R.string.verify_input_get_link),
                new UrlSpan("https://wj.qq.com/s/1891376/0cb8/?from=singlemessage&isappinstalled=0"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mActivityVerifyGetTip.setText(spanBuilder);
        mActivityVerifyGetTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Records the length before appending, so the span covers exactly the new text. For example,
     * appending a 5-character link after 10 characters of tip sets the span on 10 to 15. With
     * INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it, but text added at its end
     * does not.
     */
    private void appendSpan(SpannableStringBuilder builder, CharSequence text,
                            Object span, int flags) {
        int startIndex = builder.length();
        builder.append(text);
        builder.setSpan(span, startIndex, builder.length(), flags);
    }


    public static void startIntent(Context context) {
        Intent intent = new Intent(context, VerifyActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_verify_confirm, R.id.activity_verify_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_verify_confirm:
                // The code is sent exactly as typed, with no local check, so even an empty field
                // goes to the server.
                ApiServices.getApiService()
                        .verifyActiveCode(mActivityVerifyInput.getText().toString())
                        .enqueue(new NetCallback<NetResponse>() {
                            @Override
                            protected void onSuccessCallback(
                                    @NonNull Call<NetResponse> call,
                                    @NonNull Response<NetResponse> response) {
                                super.onSuccessCallback(call, response);
                                // Hands this screen's intent to MainActivity.startActivity, then
                                // closes the verify screen.
                                MainActivity.startActivity(VerifyActivity.this.getActivity(), VerifyActivity.this.getIntent());
                                VerifyActivity.this.finish();
                            }

                            @Override
                            protected void onFailureCallback(
                                    @NonNull Call<NetResponse> call,
                                    @Nullable Response<NetResponse> response) {
                                super.onFailureCallback(call, response);
                                // Shows the server's message when a body is present, and a generic
                                // error string otherwise.
                                if (response != null && response.body() != null) {
                                    TipsToast.INSTANCE.show(response.body().getMsg());
                                } else {
                                    TipsToast.INSTANCE.show(R.string.verify_input_error);
                                }
                            }

                            @Override
                            protected void onHandledNoNetWorkCallback(
                                    @NonNull Call<NetResponse> call,
                                    @NonNull Throwable t) {
                                super.onHandledNoNetWorkCallback(call, t);
                                // With no network, the toast names that cause instead of a wrong
                                // code.
                                TipsToast.INSTANCE.show(R.string.verify_input_no_network);
                            }
                        });
                break;
            case R.id.activity_verify_exit:
                finish();
                // finish followed by System.exit(0) ends the whole process, not only this screen.
                System.exit(0);
                break;
        }
    }

    /**
     * Clickable span that opens its url in BaseWebViewActivity. It is drawn in the app's main
     * colour without an underline.
     */
    private class UrlSpan extends ClickableSpan {
        String url;

        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            BaseWebViewActivity.startIntent(VerifyActivity.this, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(VerifyActivity.this, R.color.common_app_main_color));
            ds.setUnderlineText(false);
        }
    }
}
