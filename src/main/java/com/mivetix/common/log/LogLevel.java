package com.mivetix.common.log;

/** Log levels, from least to most severe. */
public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR;

    /** True when this level is as severe as {@code other} or more. */
    public boolean isAtLeast(LogLevel other) {
        return compareTo(other) >= 0;
    }
}
