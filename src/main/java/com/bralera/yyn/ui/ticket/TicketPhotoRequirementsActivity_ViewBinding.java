/*
 * Attaches a debounced click listener to the close image that calls finishActivity on the target,
 * and detaches it on unbind.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketPhotoRequirementsActivity_ViewBinding implements Unbinder {
    private TicketPhotoRequirementsActivity target;

    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View closeIv;

    public TicketPhotoRequirementsActivity_ViewBinding(TicketPhotoRequirementsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ticket_photo_requirements_close_iv, "method 'finishActivity'");
        closeIv = view;
        // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
        // quick double tap does not run finishActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target makes a repeat unbind throw.
        target = null;

        closeIv.setOnClickListener(null);
        closeIv = null;
    }
}
