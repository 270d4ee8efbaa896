/*
 * Keeps a named logger that drops records below a minimum level and passes each kept record to a
 * replaceable output. Every public level method funnels into one of two private log methods. The
 * format overload fills {} placeholders. The Supplier overload calls its supplier only after the
 * level check passes, so a dropped record never builds its message. Level and output are volatile,
 * so setLevel and setOutput take effect for the next record on any thread.
 */
package com.mivetix.common.log;

import java.util.function.Supplier;

/** A named logger; {@link LoggerFactory} sets its level and output sink. */
final class LoggerImpl implements Logger {

    private final String name;
    private volatile LogLevel level;
    private volatile LogOutput output;

    LoggerImpl(String name, LogLevel level, LogOutput output) {
        this.name = name;
        this.level = level;
        this.output = output;
    }

    void setLevel(LogLevel level) {
        this.level = level;
    }

    void setOutput(LogOutput output) {
        this.output = output;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public void trace(String format, Object... args) {
        log(LogLevel.TRACE, null, format, args);
    }

    @Override
    public void trace(Supplier<String> message) {
        log(LogLevel.TRACE, message);
    }

    @Override
    public void debug(String format, Object... args) {
        log(LogLevel.DEBUG, null, format, args);
    }

    @Override
    public void debug(Supplier<String> message) {
        log(LogLevel.DEBUG, message);
    }

    @Override
    public void info(String format, Object... args) {
        log(LogLevel.INFO, null, format, args);
    }

    @Override
    public void info(Supplier<String> message) {
        log(LogLevel.INFO, message);
    }

    @Override
    public void warn(String format, Object... args) {
        log(LogLevel.WARN, null, format, args);
    }

    @Override
    public void warn(Supplier<String> message) {
        log(LogLevel.WARN, message);
    }

    @Override
    public void error(String format, Object... args) {
        log(LogLevel.ERROR, null, format, args);
    }

    @Override
    public void error(Supplier<String> message) {
        log(LogLevel.ERROR, message);
    }

    @Override
    public void error(Throwable throwable, String format, Object... args) {
        log(LogLevel.ERROR, throwable, format, args);
    }

    @Override
    public boolean isTraceEnabled() {
        // This asks whether TRACE reaches the current level, so it is true only when the level is
        // TRACE. At INFO, DEBUG.isAtLeast(INFO) is false, while WARN and ERROR return true.
        return LogLevel.TRACE.isAtLeast(level);
    }

    @Override
    public boolean isDebugEnabled() {
        return LogLevel.DEBUG.isAtLeast(level);
    }

    @Override
    public boolean isInfoEnabled() {
        return LogLevel.INFO.isAtLeast(level);
    }

    @Override
    public boolean isWarnEnabled() {
        return LogLevel.WARN.isAtLeast(level);
    }

    @Override
    public boolean isErrorEnabled() {
        return LogLevel.ERROR.isAtLeast(level);
    }

    private void log(LogLevel at, Throwable throwable, String format, Object[] args) {
        // Level and output are read separately, so a change between the two reads can pair the old
        // level with the new output.
        if (at.isAtLeast(level)) {
            output.write(at, name, format(format, args), throwable);
        }
    }

    private void log(LogLevel at, Supplier<String> message) {
        if (at.isAtLeast(level)) {
            // Supplier records never carry a throwable.
            output.write(at, name, message.get(), null);
        }
    }

    /** Fills each {@code {}} in order with the next argument, as SLF4J does. */
    private static String format(String format, Object[] args) {
        // For "{} and {} at 100%" with one argument 1, the loop appends "" then "1" and sets from
        // to 2. The loop then ends and the tail " and {} at 100%" is copied unfilled.
        StringBuilder message = new StringBuilder();
        int from = 0;
        int at;
        for (Object arg : args) {
            // A placeholder that runs out first stops the loop, so surplus arguments are ignored.
            // With no arguments, the format comes back unchanged.
            if ((at = format.indexOf("{}", from)) < 0) {
                break;
            }
            // A null argument is appended as the text "null".
            message.append(format, from, at).append(arg);
            from = at + 2;
        }
        return message.append(format, from, format.length()).toString();
    }
}
