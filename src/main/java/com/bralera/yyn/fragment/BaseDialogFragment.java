package com.bralera.yyn.fragment;

/**
 * Base of the app's centered dialogs: a {@link SafeDialogFragment}, so showing or dismissing it
 * after the state is saved does not throw.
 */
public class BaseDialogFragment extends SafeDialogFragment {
}
