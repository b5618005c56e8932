package app.logging.core;

/**
 * An output registered with {@link Loggers}, configured by the {@link LogConfig} it was made with.
 */
public abstract class LogAdapter {

    private final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config;
    }

    protected abstract void log(int priority, String tag, String message, Throwable throwable);
}
