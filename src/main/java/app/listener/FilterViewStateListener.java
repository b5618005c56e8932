/*
 * Paired callbacks that report the filter view opening or closing.
 */
package app.listener;

public interface FilterViewStateListener {
    void onFilterViewOpen();
    void onFilterViewClose();
}
