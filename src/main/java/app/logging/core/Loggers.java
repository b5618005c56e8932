/*
 * Keeps one static list of adapters; each add copies it, so iterators see a snapshot, and
 * duplicates are kept.
 */
package app.logging.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered log outputs.
 */
public final class Loggers {

    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

    private Loggers() {
    }

    public static void addAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }
}
