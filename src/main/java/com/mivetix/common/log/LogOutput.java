package com.mivetix.common.log;

/** Pluggable output sink for log records. */
public interface LogOutput {

    /**
     * throwable may be null; ConsoleOutput then prints only the message line.
     */
    void write(LogLevel level, String loggerName, String message, Throwable throwable);
}
