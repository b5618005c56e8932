/*
 * Fills a ScenicTipsViewHolder with the image, title, labels and description views of the
 * scenic-tips row, and clears them in unbind. The ids and field names are the same ones the
 * destination-city row uses. This works because each lookup searches only the item view passed in,
 * here the inflated scenic-tips layout. Unbind may run once; the second call finds the target
 * already null and throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$ScenicTipsViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.ScenicTipsViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$ScenicTipsViewHolder_ViewBinding(SecretaryListItemAdapter.ScenicTipsViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryDestCityIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_iv, "field 'itemSecretaryDestCityIv'", AsyncImageView.class);
        target.itemSecretaryDestCityTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_title, "field 'itemSecretaryDestCityTvTitle'", AppCompatTextView.class);
        // Here the labels are a single TextView, unlike the FlexboxLayout bound under a similar
        // name for the destination-city row; bind writes them as joined text.
        target.itemSecretaryDestCityTvLabels = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_labels, "field 'itemSecretaryDestCityTvLabels'", TextView.class);
        target.itemSecretaryDestCityTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_desc, "field 'itemSecretaryDestCityTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.ScenicTipsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The four fields are cleared in assignment order.
        target.itemSecretaryDestCityIv = null;
        target.itemSecretaryDestCityTvTitle = null;
        target.itemSecretaryDestCityTvLabels = null;
        target.itemSecretaryDestCityTvDesc = null;
    }
}
