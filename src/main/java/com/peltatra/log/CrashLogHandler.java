/*
 * Uncaught-exception handler that prints the throwable through Logger, which prints it only at DBG
 * level. It then forwards the same thread and throwable to the handler given to
 * setPreviousHandler.
 */
package com.peltatra.log;

import java.lang.Thread.UncaughtExceptionHandler;

public final class CrashLogHandler implements UncaughtExceptionHandler {
    private UncaughtExceptionHandler previousHandler;

    public final void setPreviousHandler(UncaughtExceptionHandler handler) {
        this.previousHandler = handler;
    }

    public final void uncaughtException(Thread thread, Throwable ex) {
        Logger.printThrowable(ex);
        this.previousHandler.uncaughtException(thread, ex);
    }
}
