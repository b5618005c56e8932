package app.logging.core;

/**
 * Runs a log task, after the given delay in milliseconds or at once, as the implementation decides.
 */
public interface LogExecutor {
    void execute(Runnable runnable, long delay);
}
