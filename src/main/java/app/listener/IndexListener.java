/*
 * Callback that passes a selected int index to the implementer.
 */
package app.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
