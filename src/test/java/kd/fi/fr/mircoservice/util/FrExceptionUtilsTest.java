/*
 * Tests how FrExceptionUtils writes to a Log, using a Log that collects lines and whose levels are
 * all switched by one flag.
 */
package kd.fi.fr.mircoservice.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;

class FrExceptionUtilsTest {

    /**
     * Collects each written line with its level in front.
     */
    private final List<String> lines = new ArrayList<>();
    private boolean enabled = true;
    private final Log log = new Log() {
        public boolean isInfoEnabled() { return enabled; }
        public void info(String message) { lines.add("INFO " + message); }
        public boolean isErrorEnabled() { return enabled; }
        public void error(String message) { lines.add("ERROR " + message); }
        public boolean isDebugEnabled() { return enabled; }
        public void debug(String message) { lines.add("DEBUG " + message); }
    };

    @Test
    void logsAServiceExceptionByCodeAndMessage() {
        // A KDException with an error code is written as one line holding the code and the message
        // after a fixed prefix.
        FrExceptionUtils.handle(new KDException(new ErrorCode("fi.fr.x", "went wrong")), log);
        assertEquals(Arrays.asList("ERROR Service occur customized exception:fi.fr.x,went wrong"), lines);
    }

    @Test
    void logsOtherExceptionsWithTheirStackTrace() {
        // Other exceptions get a different prefix followed by the stack trace text; a KDException
        // without an error code takes this path too, and its line names a NullPointerException.
        FrExceptionUtils.handle(new IllegalStateException("boom"), log);
        FrExceptionUtils.handle(new KDException((ErrorCode) null), log);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).startsWith("ERROR Service occur exception:java.lang.IllegalStateException: boom"));
        assertTrue(lines.get(1).contains("NullPointerException"), lines.get(1));
    }

    @Test
    void logsMessagesAtTheirLevelOnlyWhenEnabled() {
        FrExceptionUtils.logInfo("a", log);
        FrExceptionUtils.logError("b", log);
        FrExceptionUtils.logDebug("c", log);
        assertEquals(Arrays.asList("INFO a", "ERROR b", "DEBUG c"), lines);
        lines.clear();
        // With every level off, nothing is written, not even by handle.
        enabled = false;
        FrExceptionUtils.logInfo("a", log);
        FrExceptionUtils.logError("b", log);
        FrExceptionUtils.logDebug("c", log);
        FrExceptionUtils.handle(new IllegalStateException("boom"), log);
        assertEquals(0, lines.size());
    }
}
