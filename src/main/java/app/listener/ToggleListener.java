/*
 * Callback that reports a boolean toggle state to the implementer.
 */
package app.listener;

public interface ToggleListener {
    void onToggle(boolean toggle);
}
