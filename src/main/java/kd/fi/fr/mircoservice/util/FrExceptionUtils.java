/*
 * Logs exceptions and plain messages for service code. handle writes one error line: for a
 * KDException it logs the error code and message, and for any other exception it logs the full
 * stack trace text. logInfo, logError and logDebug forward a message only when that level is
 * enabled. All methods are static and stateless, and they write to the Log the caller passes in.
 */
package kd.fi.fr.mircoservice.util;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.util.ExceptionUtils;

public class FrExceptionUtils {

    /**
     * Never rethrows. If reading a KDException's code or message throws (for example, when
     * getErrorCode returns null), the outer catch logs that second exception's stack trace in
     * place of the original one.
     */
    public static void handle(Exception e, Log logger) {
        try {
            if (e instanceof KDException) {
                KDException kdException = (KDException) e;
                // 自定义异常处理
                ErrorCode errorCode = kdException.getErrorCode();
                // 打印到日志
                if (logger.isErrorEnabled()) {
                    logger.error("Service occur customized exception:" + errorCode.getCode() + "," + kdException.getMessage());
                }
            } else {
                // 不可预知的异常处理
                handleUnexpectedException(e,logger);
            }
        } catch (Exception e2) {
            // 异常处理时引发了其他错误，继续打印到日志
            handleUnexpectedException(e2,logger);
        }
    }

    private static void handleUnexpectedException(Exception e, Log logger) {
        // 打印到日志
        if (logger.isErrorEnabled()) {
            logger.error("Service occur exception:" + ExceptionUtils.getExceptionStackTraceMessage(e));
        }
    }
    public static void logInfo(String infoLog, Log logger) {
        if (logger.isInfoEnabled()) {
            logger.info(infoLog);
        }
    }
    public static void logError(String errorLog, Log logger) {
        if (logger.isErrorEnabled()) {
            logger.error(errorLog);
        }
    }
    public static void logDebug(String debugLog, Log logger) {
        if (logger.isDebugEnabled()) {
            logger.debug(debugLog);
        }
    }
}
