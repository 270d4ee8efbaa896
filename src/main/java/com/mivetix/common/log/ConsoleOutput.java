/*
 * Prints each log record to the console as one timestamped line, sending levels for which
 * isAtLeast(WARN) holds to standard error and the rest to standard output, then any throwable's
 * stack trace.
 */
package com.mivetix.common.log;

import java.io.PrintStream;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Writes log records to {@code System.out}/{@code System.err}. */
public class ConsoleOutput implements LogOutput {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    @Override
    public void write(LogLevel level, String loggerName, String message, Throwable throwable) {
        PrintStream out = level.isAtLeast(LogLevel.WARN) ? System.err : System.out;
        // The line takes the form "[14:03:07.250] [INFO] [com.example.Foo] started", using the
        // local wall-clock time.
        String line = String.format("[%s] [%s] [%s] %s", LocalTime.now().format(TIME), level.name(), loggerName, message);
        out.println(line);
        if (throwable != null) {
            // The trace goes to the same stream as its line, so the two stay together.
            throwable.printStackTrace(out);
        }
    }
}
