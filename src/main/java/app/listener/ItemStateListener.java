/*
 * Callbacks for an item at a position being selected, checked or unchecked, or opened or closed,
 * with the related view.
 */
package app.listener;

import android.view.View;

public interface ItemStateListener {
    void onItemSelected(int position);
    void onItemCheckChanged(int position, boolean isChecked, View view);
    void onItemStateChanged(boolean isOpened,int position, View handler);
}
