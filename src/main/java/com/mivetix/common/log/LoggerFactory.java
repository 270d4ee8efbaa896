package com.mivetix.common.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages loggers and their shared configuration. Loggers are cached per name; changing the
 * global level or output sink updates every existing logger immediately. Public entry point
 * for the logging subsystem: {@code LoggerFactory.getLogger(MyClass.class)}.
 */
public final class LoggerFactory {

    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();
    private static volatile LogLevel globalLevel = LogLevel.INFO;
    private static volatile LogOutput output = new ConsoleOutput();

    private LoggerFactory() {
    }

    public static synchronized Logger getLogger(String name) {
        // computeIfAbsent creates one logger per name, even under concurrent calls. A new logger
        // takes the current level and output.
        return loggers.computeIfAbsent(name, n -> new LoggerImpl(n, globalLevel, output));
    }

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    public static synchronized void setGlobalLevel(LogLevel level) {
        globalLevel = level;
        // The field is set before the sweep, so later loggers start at the new level. The cast
        // holds because getLogger only ever stores LoggerImpl.
        loggers.values().forEach(l -> ((LoggerImpl) l).setLevel(level));
    }

    public static synchronized void setOutput(LogOutput newOutput) {
        output = newOutput;
        loggers.values().forEach(l -> ((LoggerImpl) l).setOutput(newOutput));
    }

    public static LogLevel globalLevel() {
        return globalLevel;
    }
}
