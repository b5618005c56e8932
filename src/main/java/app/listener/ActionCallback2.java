/*
 * Single no-argument callback that signals an action has occurred.
 */
package app.listener;

public interface ActionCallback2 {
    void onAction();
}
