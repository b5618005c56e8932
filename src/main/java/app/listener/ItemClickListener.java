/*
 * Generic click callback that passes the view, its item of type T and the position.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
