/*
 * Funnels every log call, static or through a Tagged instance, into one private print method. That
 * method asks the installed LogPrinter whether the tag and level are enabled, builds the message
 * text, and hands the text and any throwable to that printer. Static calls use the tag "yyn" and
 * Tagged instances use their own. The many method names are aliases for just four levels (debug,
 * info, warn and error). Installing replaces the printer at any time, and messages dropped before
 * it are not kept.
 */
package debug.log;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The app's one logger. Every message goes to the {@link LogPrinter} that LogManager installs, which
 * passes errors on to UploadLogManager. Until a printer is installed, nothing is written.
 * <p>
 * Messages with arguments are formatted with {@link String#format}; a message without arguments is
 * taken as it is, so a '%' in it needs no escaping.
 */
public final class ErrorLogger {

    private static final String DEFAULT_TAG = "yyn";

    /**
     * Volatile, so a printer installed on one thread is seen by logging threads without locking;
     * print reads it once so a concurrent install cannot swap it between the check and the log.
     */
    private static volatile LogPrinter sPrinter;

    private ErrorLogger() {
    }

    /**
     * Receives every message whose tag and level it enables.
     */
    public abstract static class LogPrinter {
        /**
         * The throwable is null for formatted messages and set for the Throwable overloads.
         */
        protected abstract void log(int level, String tag, String msg, Throwable throwable);

        /**
         * Consulted before any formatting, so a disabled message never costs a String.format call.
         */
        protected abstract boolean isEnabled(String tag, int level);
    }

    /**
     * A logger that writes under its own tag.
     */
    public static final class Tagged {
        private final String tag;

        /**
         * Package-private, so instances come only from the four factory methods below.
         */
        Tagged(String tag) {
            this.tag = tag;
        }

        public void d(String format, Object... args) {
            print(Log.DEBUG, tag, null, format, args);
        }

        public void log(String format, Object... args) {
            print(Log.DEBUG, tag, null, format, args);
        }

        public void i(String format, Object... args) {
            print(Log.INFO, tag, null, format, args);
        }

        public void info(String format, Object... args) {
            print(Log.INFO, tag, null, format, args);
        }

        public void logInfo(String format, Object... args) {
            print(Log.INFO, tag, null, format, args);
        }

        /**
         * The printer receives the throwable's toString as the message, along with the throwable
         * itself.
         */
        public void error(Throwable throwable) {
            print(Log.ERROR, tag, throwable, null);
        }

        public void error(String format, Object... args) {
            print(Log.ERROR, tag, null, format, args);
        }

        public void logError(String format, Object... args) {
            print(Log.ERROR, tag, null, format, args);
        }
    }

    /**
     * Installing null turns all logging off again.
     */
    public static void install(LogPrinter printer) {
        sPrinter = printer;
    }

    /**
     * All four factories are identical and each call builds a new Tagged; nothing is cached per
     * tag.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged getTag(String tag) {
        return new Tagged(tag);
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, null, format, args);
    }

    public static void log(String format, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, null, format, args);
    }

    public static void info(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, null, format, args);
    }

    public static void i(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, null, format, args);
    }

    public static void logInfo(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, null, format, args);
    }

    public static void logMessage(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, null, format, args);
    }

    public static void warn(String format, Object... args) {
        print(Log.WARN, DEFAULT_TAG, null, format, args);
    }

    public static void logWarning(String format, Object... args) {
        print(Log.WARN, DEFAULT_TAG, null, format, args);
    }

    public static void error(String format, Object... args) {
        print(Log.ERROR, DEFAULT_TAG, null, format, args);
    }

    public static void e(String format, Object... args) {
        print(Log.ERROR, DEFAULT_TAG, null, format, args);
    }

    public static void logError(String format, Object... args) {
        print(Log.ERROR, DEFAULT_TAG, null, format, args);
    }

    /**
     * This overload logs at ERROR, while log with a format string logs at DEBUG, so the argument
     * type picks the level.
     */
    public static void log(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void error(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void e(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void logError(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void logException(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void report(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    public static void reportException(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, throwable, null);
    }

    private static void print(int level, String tag, Throwable throwable, String format, Object... args) {
        // The local copy keeps the enabled check and the log call on the same printer.
        LogPrinter printer = sPrinter;
        if (printer == null || !printer.isEnabled(tag, level)) {
            return;
        }
        String msg;
        // A null format comes from the Throwable overloads or a null string; the message is then
        // String.valueOf(throwable), which is "null" when both are null.
        if (format == null) {
            msg = String.valueOf(throwable);
        } else if (args == null || args.length == 0) {
            msg = format;
        } else {
            // For example ("id %d", "x") throws IllegalFormatConversionException and logs "id %d
            // [x]" instead of losing the call.
            try {
                msg = String.format(format, args);
            } catch (IllegalFormatException badFormat) {
                // A pattern that does not match its arguments still logs both, unformatted.
                msg = format + " " + Arrays.toString(args);
            }
        }
        // The throwable travels beside the text, so a printer can add its stack trace.
        printer.log(level, tag, msg, throwable);
    }
}
