/* Stand-in for the host platform's LogFactory: a Log that writes every level to standard error. */
package kd.bos.logging;

public class LogFactory {

    public static Log getLog(Class<?> owner) {
        return new Log() {
            public boolean isInfoEnabled() { return true; }
            public void info(String message) { write("INFO", message); }
            public boolean isErrorEnabled() { return true; }
            public void error(String message) { write("ERROR", message); }
            public boolean isDebugEnabled() { return true; }
            public void debug(String message) { write("DEBUG", message); }

            private void write(String level, String message) {
                System.err.println(level + " " + owner.getSimpleName() + " - " + message);
            }
        };
    }
}
