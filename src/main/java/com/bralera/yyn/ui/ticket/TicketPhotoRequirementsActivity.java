/*
 * Shows a fixed photo requirements screen that closes when its close control is clicked; start
 * launches it from a given Context.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;

public class TicketPhotoRequirementsActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, TicketPhotoRequirementsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_photo_requirements);
        // Binding wires the close image to finishActivity, and it must follow setContentView so
        // that view already exists.
        ButterKnife.bind(this);
    }

    @OnClick
    protected void finishActivity(){
        finish();
    }
}
