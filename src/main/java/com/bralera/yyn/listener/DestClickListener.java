/*
 * Callback for a click on a Dest item, giving its position.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.model.Dest;

public interface DestClickListener {
    void onClick(int position, Dest item);
}
