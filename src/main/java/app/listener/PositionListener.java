/*
 * Callback that passes a selected int position to the implementer.
 */
package app.listener;

public interface PositionListener {
    void onPositionSelected(int position);
}
