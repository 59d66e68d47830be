/*
 * Holds shared static checks that subclass validators call. A blank string is rejected with a
 * PARAMS_IS_NULL_OR_BLANK business exception, and a Long id counts as unset when it is null or 0.
 */
package kd.fi.fr.mircoservice.validator;

import kd.bos.dataentity.utils.StringUtils;
import kd.fi.fr.mircoservice.exception.FIFRBizException;
import kd.fi.fr.mircoservice.result.FIFRErrorCode;

/**
 * 基本校验类
 */
public class BaseValidator {
 
    /**
     * 校验String参数为空及空字符串
     */
    public static void validateNotNullOrBlank(String params) {
        if (StringUtils.isBlank(params)) {
            throw new FIFRBizException(FIFRErrorCode.PARAMS_IS_NULL_OR_BLANK);
        }
    }
 
    /**
     * 判断是否为null或等于0
     */
    public static boolean isNullOrZero(Long longValue) {
        // The null test must come first, because equals cannot be called on a null reference.
        return longValue == null || longValue.equals(0L);
    }
 
    /**
     * 判断既不为null也不等于0
     */
    public static boolean isNotNullOrZero(Long longValue) {
        return !isNullOrZero(longValue);
    }
}
