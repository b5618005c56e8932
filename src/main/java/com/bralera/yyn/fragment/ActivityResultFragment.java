/*
 * Launches the login screen from a headless, retained fragment and hands the result back to a
 * listener the caller supplies. getOrCreate finds the fragment in the activity's support
 * FragmentManager by its tag, or adds it and runs the transaction at once, so the fragment is
 * attached before startLoginForResult builds its intent from the host activity.
 * startLoginForResult stores the listener and starts the activity. onActivityResult later forwards
 * the codes and data to that listener, if one is set.
 */
package com.bralera.yyn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralera.yyn.ui.LoginHomeActivity;

public class ActivityResultFragment extends Fragment {

    /**
     * The canonical class name serves as the lookup tag, so each FragmentManager finds its single
     * existing instance instead of adding another.
     */
    private static final String TAG = ActivityResultFragment.class.getCanonicalName();

    private ResultListener resultListener;

    private Activity hostActivity;

    public static <ParentActivity extends FragmentActivity> ActivityResultFragment getOrCreate(
        ParentActivity parentActivity) {
        return findOrAddFragment(parentActivity.getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultListener != null) {
            resultListener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host. Because the instance is retained, this runs again
        // after every configuration change and points it at the new activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps resultListener alive across a configuration change, so a
        // login started before a rotation still reaches its caller.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Until the next attach, getContext returns null and startLoginForResult has no context
        // for its intent.
        hostActivity = null;
    }

    private static ActivityResultFragment findOrAddFragment(FragmentManager fragmentManager) {
        ActivityResultFragment fragment = (ActivityResultFragment) fragmentManager
            .findFragmentByTag(TAG);

        if (fragment == null) {
            fragment = new ActivityResultFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, TAG).commit();
            // Running the commit now attaches the fragment and sets hostActivity before
            // getOrCreate returns. A deferred commit would leave hostActivity null when the intent
            // is built.
            fragmentManager.executePendingTransactions();
        }

        return fragment;
    }

    @Override
    public Activity getContext() {
        return hostActivity;
    }

    public void startLoginForResult(int requestCode, ResultListener resultListener) {
        // This replaces any earlier listener, so only the most recent caller receives results.
        this.resultListener = resultListener;
        Intent intent = new Intent(hostActivity, LoginHomeActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public interface ResultListener {

        void onResult(int requestCode, int responseCode, Intent data);
    }
}
