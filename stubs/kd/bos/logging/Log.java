/* Stand-in for the host platform's Log: the levels the project writes to. */
package kd.bos.logging;

public interface Log {
    boolean isInfoEnabled();

    void info(String message);

    boolean isErrorEnabled();

    void error(String message);

    boolean isDebugEnabled();

    void debug(String message);
}
