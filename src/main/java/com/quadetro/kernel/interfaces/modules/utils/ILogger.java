/*
 * Declares logging calls for the java.util.logging levels from severe to finest, tracing of method
 * entry, exit and thrown exceptions, and a Level threshold and Filter that can be read and
 * replaced.
 */
package com.quadetro.kernel.interfaces.modules.utils;

import com.quadetro.annotations.External;

import java.util.logging.Filter;
import java.util.logging.Level;

/**
 * A simple logger interface. The signature is an extract of {@link java.util.logging.Logger}
 *
 */
@External
public interface ILogger {

    void config(String msg);

    void entering(
        String sourceClass,
        String sourceMethod,
        Object[] params);

    void exiting(
        String sourceClass,
        String sourceMethod,
        Object result);

    void fine(String msg);

    void finer(String msg);

    void finest(String msg);

    Filter getFilter();

    Level getLevel();

    void info(String msg);

    void log(
        Level level,
        String msg);

    /**
     * SecurityException is declared on both setters, as on Logger, so a change of filter or level
     * may be refused.
     */
    void setFilter(Filter newFilter) throws SecurityException;

    void setLevel(Level newLevel) throws SecurityException;

    void severe(String msg);

    void throwing(
        String sourceClass,
        String sourceMethod,
        Throwable thrown);

    void warning(String msg);
}
