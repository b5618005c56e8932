/*
 * Holds one log output's settings, fixed once built: the private constructor copies each field
 * from a Builder, so changing the builder afterwards does not affect configs already built. A
 * builder comes only from newBuilder(), and build() may be called more than once to make separate
 * configs.
 */
package app.logging.core;

/**
 * Output settings of a {@link LogAdapter}: whether it is on, its tag, how many stack lines and frames
 * go with a message, and the executor that runs its log tasks.
 */
public final class LogConfig {

    private final boolean enabled;
    private final int lineCount;
    private final int stackDepth;
    private final String tag;
    private final LogExecutor executor;

    private LogConfig(Builder builder) {
        enabled = builder.enabled;
        lineCount = builder.lineCount;
        stackDepth = builder.stackDepth;
        tag = builder.tag;
        executor = builder.executor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Unset values default to disabled, zero lines, zero stack depth, an empty tag and a null
         * executor.
         */
        private boolean enabled;
        private int lineCount;
        private int stackDepth;
        private String tag = "";
        private LogExecutor executor;

        private Builder() {
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        public Builder setStackDepth(int stackDepth) {
            this.stackDepth = stackDepth;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExecutor(LogExecutor executor) {
            this.executor = executor;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
