package com.mivetix.common.log;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.After;
import org.junit.Test;

/**
 * Exercises the factory and its loggers through their public behaviour: caching by name,
 * placeholder filling, level filtering, enabled checks, propagation of level and output changes,
 * and console formatting. The factory's level and output are set through static calls, so each
 * test's changes would leak into later tests. The reset method restores the default INFO level, a
 * fresh console output and the original System streams after every test.
 */
public class LoggerFactoryTest {

    private static final PrintStream OUT = System.out;
    private static final PrintStream ERR = System.err;
    private final List<String> records = new ArrayList<>();

    private Logger capture(String name) {
        // The capturing output applies to every logger, not just the one returned, and stores each
        // record as "LEVEL message".
        LoggerFactory.setOutput((level, logger, message, thrown) -> records.add(level + " " + message));
        return LoggerFactory.getLogger(name);
    }

    @After
    public void reset() {
        // Restoring the original streams undoes the redirection made in the console test.
        System.setOut(OUT);
        System.setErr(ERR);
        LoggerFactory.setGlobalLevel(LogLevel.INFO);
        LoggerFactory.setOutput(new ConsoleOutput());
    }

    @Test
    public void cachesOneLoggerPerName() {
        assertSame(LoggerFactory.getLogger(String.class), LoggerFactory.getLogger("java.lang.String"));
    }

    @Test
    public void fillsPlaceholdersAndDropsRecordsBelowTheLevel() {
        Logger logger = capture("levels");
        // The supplier throws, so evaluating it at the default INFO level fails the test. That
        // proves suppliers stay lazy below the level.
        logger.debug(() -> {
            throw new AssertionError();
        });
        logger.trace("dropped {}", 1);
        logger.info("{} and {} at 100%", 1);
        logger.warn(() -> "lazy");
        // The explicit null fills the single placeholder and "ignored" has no placeholder left.
        logger.error("{}", null, "ignored");
        assertEquals(List.of("INFO 1 and {} at 100%", "WARN lazy", "ERROR null"), records);
    }

    @Test
    public void answersWhichLevelsAreEnabled() {
        Logger logger = LoggerFactory.getLogger("enabled");
        // This relies on the INFO level restored by reset.
        assertFalse(logger.isTraceEnabled() || logger.isDebugEnabled());
        assertTrue(logger.isInfoEnabled() && logger.isWarnEnabled() && logger.isErrorEnabled());
    }

    @Test
    public void globalLevelReachesExistingAndLaterLoggers() {
        Logger before = LoggerFactory.getLogger("global.before");
        LoggerFactory.setGlobalLevel(LogLevel.TRACE);
        assertEquals(LogLevel.TRACE, LoggerFactory.globalLevel());
        assertTrue(before.isTraceEnabled() && LoggerFactory.getLogger("global.after").isTraceEnabled());
    }

    @Test
    public void outputReachesExistingAndLaterLoggers() {
        Logger before = LoggerFactory.getLogger("output.before");
        // The logger created before capture must still reach the newly installed output.
        capture("output.after").info("two");
        before.info("one");
        assertEquals(List.of("INFO two", "INFO one"), records);
    }

    @Test
    public void consoleSendsWarnAndAboveToStandardErrorWithTheTraceAfterTheLine() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setErr(new PrintStream(err));
        Logger logger = LoggerFactory.getLogger("console");
        logger.info("to out");
        logger.error(new IllegalStateException("boom"), "to err");
        assertTrue(out.toString().matches("\\[[\\d:.]{12}] \\[INFO] \\[console] to out\\R"));
        // The error line goes to standard error, followed by the exception's "boom" line and
        // tab-indented "at" frames.
        assertTrue(err.toString().matches("(?s)\\[[\\d:.]{12}] \\[ERROR] \\[console] to err\\R.*: boom\\R\tat .*"));
    }
}
