/*
 * Callback that receives the clicked item view and its position.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
