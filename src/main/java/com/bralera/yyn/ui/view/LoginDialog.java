package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CodeUtil;

/**
 * Tells the user that the next step needs a login; its login button reports to the listener and
 * closes the dialog.
 */
public class LoginDialog extends ConfirmDialog {

    public static LoginDialog newInstance(String message) {
        LoginDialog dialog = new LoginDialog();
        dialog.setArguments(arguments(message));
        return dialog;
    }

    /**
     * The bundle ConfirmDialog reads: the message as its title, a login button, closable.
     */
    static Bundle arguments(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", message);
        bundle.putString("content", "");
        bundle.putString("btn", CodeUtil.getStringResource(R.string.login_text));
        bundle.putBoolean("can_close", true);
        return bundle;
    }

    public void setOnLoginClickListener(final OnLoginClickListener listener) {
        setConfirmListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginClick();
            }
        });
    }

    public interface OnLoginClickListener {
        void onLoginClick();
    }
}
