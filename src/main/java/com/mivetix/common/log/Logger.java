package com.mivetix.common.log;

import java.util.function.Supplier;

/**
 * Lightweight, dependency-free logger with an SLF4J-like surface. One {@link LoggerImpl}
 * per named source; level and output sink are managed by {@link LoggerFactory}.
 */
public interface Logger {

    String name();

    void trace(String format, Object... args);

    void trace(Supplier<String> message);

    void debug(String format, Object... args);

    void debug(Supplier<String> message);

    void info(String format, Object... args);

    void info(Supplier<String> message);

    void warn(String format, Object... args);

    void warn(Supplier<String> message);

    void error(String format, Object... args);

    void error(Supplier<String> message);

    /**
     * The throwable comes first so it cannot be taken for a trailing format argument.
     */
    void error(Throwable throwable, String format, Object... args);

    /**
     * Lets callers skip building costly arguments when the level is off.
     */
    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();
}
