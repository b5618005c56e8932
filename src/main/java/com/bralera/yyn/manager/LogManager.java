/*
 * Sets up logging at startup: init configures the app.logging library and installs an ErrorLogger
 * printer that forwards only messages at Android ERROR level or higher to UploadLogManager.
 */
package com.bralera.yyn.manager;

import androidx.annotation.NonNull;

import debug.log.ErrorLogger;

public enum LogManager {
    INSTANCE;

    public void init() {
        app.logging.core.LogConfig.Builder builder = app.logging.core.LogConfig.newBuilder();
        builder.setEnabled( true );  // 开启全局输出日志
        builder.setLineCount( 3 );
        // Runs each task at once on the calling thread, so logging work is synchronous.
        builder.setExecutor( new app.logging.core.LogExecutor() {
            @Override
            public void execute( final Runnable runnable , final long delay ) {
                    runnable.run();
            }
        } );
        builder.setTag( "" );
        builder.setStackDepth( 5 ); // 打印堆栈深度为5
        app.logging.core.LogConfig config = builder.build();

        app.logging.core.Loggers.addAdapter( new app.logging.core.LogAdapter( config ) {
            @Override
            protected void log( int priority, String tag, String message, Throwable throwable ) {
            }
        } );
        ErrorLogger.install(new ErrorLogger.LogPrinter() {
            @Override
            protected void log(int level, String tag, @NonNull String msg, Throwable throwable) {
                // Repeats the isEnabled rule so only ERROR and above reach UploadLogManager, e.g.
                // a WARN (5) is dropped and an ERROR (6) is forwarded.
                if(level >= android.util.Log.ERROR) {
                    UploadLogManager.INSTANCE.log(level, tag, msg, throwable);
                }
            }

            @Override
            protected boolean isEnabled(String tag, int level) {
                return level >= android.util.Log.ERROR;
            }
        });
    }
}
