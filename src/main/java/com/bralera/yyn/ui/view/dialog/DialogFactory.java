package com.bralera.yyn.ui.view.dialog;

import com.bralera.yyn.ui.view.ConfirmDialog2;

/**
 * Builders of the dialogs the main screen shows.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * The app upgrade dialog on the main screen: title, content, the confirm button's text, and
     * whether it can be closed without upgrading.
     */
    public static final class MainUpgradeDialogBuilder {

        private MainUpgradeDialogBuilder() {
        }

        public static ConfirmDialog2 build(String title, String content, String confirm, boolean cancelable) {
            return ConfirmDialog2.newInstance(title, content, confirm, cancelable);
        }
    }
}
