/*
 * ButterKnife-style binder that wires a SecretaryListItemView's RecyclerView and "all" TextView
 * from a source view and later clears them. The constructor looks both views up by id and assigns
 * them into the target's fields. unbind() may run once and nulls those same fields.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class SecretaryListItemView_ViewBinding implements Unbinder 
{
    private SecretaryListItemView target;

    @UiThread
    public SecretaryListItemView_ViewBinding(SecretaryListItemView target, View source) 
    {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming this field if the id is absent or
        // the view has another type, so a layout missing either view fails here.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.item_secretary_rv, "field 'mRecycleView'", RecyclerView.class);
        target.mSecretaryAll = Utils.findRequiredViewAsType(source, R.id.item_secretary_all_tv, "field 'mSecretaryAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() 
    {
        SecretaryListItemView target = this.target;
        if (target == null) 
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind() reaches the null check and
        // throws instead of touching the view again.
        this.target = null;

        target.mRecycleView = null;
        target.mSecretaryAll = null;
    }
}
