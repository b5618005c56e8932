package com.bralera.yyn.ui.view;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CodeUtil;

/**
 * The login dialog with the generic "please log in" message.
 */
public class LoginTipDialog extends LoginDialog {

    public static LoginTipDialog newInstance() {
        LoginTipDialog dialog = new LoginTipDialog();
        dialog.setArguments(arguments(CodeUtil.getStringResource(R.string.login_tip)));
        return dialog;
    }
}
