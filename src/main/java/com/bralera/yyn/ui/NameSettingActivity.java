/*
 * Lets the user edit their nickname. startIntent passes the current name as the "name" extra, and
 * onCreate puts it in the input with the cursor at the end. The title bar's right button runs
 * request, which checks the trimmed text locally before sending it. After a successful update,
 * request shows a toast, posts a KeyValueEvent with the new name and closes the screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.KeyValueEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NameSettingActivity extends BaseActivity {


    TitleBar mActivityNameSettingTitleBar;
    ClearEditText mActivityNameSettingInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_setting);
        ButterKnife.bind(this);
        // Passes the activity as the back listener, so the title bar's back control acts on this
        // screen.
        mActivityNameSettingTitleBar.setBackClickListener(this);
        mActivityNameSettingTitleBar.setRightButton(R.string.complete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
        // Reads the "name" extra that startIntent puts into the intent.
        String name = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "name");
        mActivityNameSettingInput.setText(name);
        // Puts the cursor after the last character of the prefilled name.
        mActivityNameSettingInput.setSelection(mActivityNameSettingInput.getText().length());
        // Moves focus from the input to the title bar.
        mActivityNameSettingTitleBar.requestFocus();
    }

    /**
     * 修改昵称
     */
    private void request() {
        // The name is trimmed, so leading and trailing spaces never reach the check or the server.
        final String nickName = mActivityNameSettingInput.getText().toString().trim();
        // Pattern.matches needs the whole string to match: 1 to 10 characters, each either in
        // U+4E00–U+9FA5 or an ASCII letter or digit. So "Tom" passes, while "Tom 2" (inner space),
        // an empty string and any 11-character name fail.
        if (!Pattern.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]{1,10}", nickName)) {
            TipsToast.INSTANCE.show(R.string.setting_name_rule);
            return;
        }
        ApiServices.getApiService().updateNickname(nickName).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccessCallback(call, response);
                TipsToast.INSTANCE.show(R.string.toast_modify_success);
                // Posts the new nickname as the event's key with an empty value, so EventBus
                // subscribers can show the new name.
                EventBus.getDefault().post(new KeyValueEvent(nickName, ""));
                finish();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onFailureCallback(call, response);
                TipsToast.INSTANCE.show(R.string.toast_modify_failure);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                TipsToast.INSTANCE.show(R.string.toast_modify_failure);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onLoginStateFailture(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                // On a login-state failure the screen shows a toast and closes, without keeping
                // the edited name.
                finish();
            }
        });
    }


    public static void startIntent(Context context, String nickname) {
        Intent intent = new Intent(context, NameSettingActivity.class);
        intent.putExtra("name", nickname);
        context.startActivity(intent);
    }

}
