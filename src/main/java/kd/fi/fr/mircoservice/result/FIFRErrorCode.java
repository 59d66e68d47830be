/*
 * Builds this module's error codes by adding the "fi.fr." prefix to a short name and pairing it
 * with localized text. For example, "paramsIsNullOrBlank" becomes "fi.fr.paramsIsNullOrBlank".
 */
package kd.fi.fr.mircoservice.result;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.fi.bd.mircoservice.result.BaseErrorCode;

public class FIFRErrorCode extends BaseErrorCode {

    /**
     * ResManager resolves each message from its resource key in "fi-fr-common", using the Chinese
     * text as default. This happens once, when the class is initialised.
     */
    public static final ErrorCode PARAMS_IS_NULL_OR_BLANK = create("paramsIsNullOrBlank", ResManager.loadKDString("入参不能为空。", "FIFRErrorCode_0", "fi-fr-common"));
    public static final ErrorCode PARAMS_FORMAT_IS_INCORRECT = create("params_format_is_incorrect", ResManager.loadKDString("入参格式有误。", "FIFRErrorCode_1", "fi-fr-common"));
    public static final ErrorCode EXISTSCASHFLOWDATA_ORGID_ISNULLORZERO = create("existsCashFlowData_orgId_isNullOrZero", ResManager.loadKDString("组织ID不能为空或者零。", "FIFRErrorCode_2", "fi-fr-common"));
    public static final ErrorCode EXISTSCASHFLOWDATA_PERIODID_ISNULLORZERO = create("existsCashFlowData_periodId_isNullOrZero", ResManager.loadKDString("记账期间ID不能为空或者零。", "FIFRErrorCode_3", "fi-fr-common"));

    /**
     * Every code goes through this factory, so the prefix stays uniform across all constants.
     */
    private static ErrorCode create(String code, String message) {
        return new ErrorCode("fi.fr." + code, message);
    }

}
