/*
 * Opens the complaint home screen, hosting a MainComplaintFragment in root_container with its back
 * button flag turned on. The fragment is added only on a fresh start; after recreation the
 * fragment manager restores the existing one, so adding again would stack a duplicate. Immersion
 * mode is switched off for this screen.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.MainComplaintFragment;
import com.bralera.yyn.ui.BaseActivity;

public class ComplaintHomeActivity extends BaseActivity {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ComplaintHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_complaint);
        if (savedInstanceState == null) {
            Fragment fragment = new MainComplaintFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_KEY_SHOW_BACK_BUTTON", true);
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root_container, fragment)
                    .commit();
        }
    }

    @Override
    protected boolean isEnableImmersionMode() {
        return false;
    }
}
