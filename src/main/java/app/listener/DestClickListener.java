/*
 * Click callback that receives a position and the Dest at that position.
 */
package app.listener;

import com.bralera.yyn.model.Dest;

public interface DestClickListener {
    void onClick(int position, Dest dest);
}
