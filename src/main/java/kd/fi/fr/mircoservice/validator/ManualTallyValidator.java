/*
 * Checks the JSON request for the manual-tally existence query and converts it into an
 * ExistsCashFlowDataDTO. It fails fast with a separate FIFRErrorCode in this order: blank input,
 * JSON that cannot be parsed, then a null or zero orgId, then a null or zero periodId.
 */
package kd.fi.fr.mircoservice.validator;

import com.alibaba.fastjson.JSONObject;

import kd.fi.fr.mircoservice.exception.FIFRBizException;
import kd.fi.fr.mircoservice.pojo.dto.ExistsCashFlowDataDTO;
import kd.fi.fr.mircoservice.result.FIFRErrorCode;

/**
 * 判断当期同一组织其他单据是否存在“手工理账”校验类
 */
public class ManualTallyValidator extends BaseValidator {
 
    /**
     * 验证数据  并 转化为 DTO
     */
    public static ExistsCashFlowDataDTO validateExistsCashFlowDataAndTransferDTO(String params) {
        validateNotNullOrBlank(params);
 
        ExistsCashFlowDataDTO dto = null;
        try {
            // Any parse failure is rethrown as a PARAMS_FORMAT_IS_INCORRECT business exception,
            // and the parser's own exception and message are dropped.
            dto = JSONObject.parseObject(params, ExistsCashFlowDataDTO.class);
        } catch (Exception e) {
            throw new FIFRBizException(FIFRErrorCode.PARAMS_FORMAT_IS_INCORRECT);
        }
 
        Long orgId = dto.getOrgId();
        if (isNullOrZero(orgId)) {
            throw new FIFRBizException(FIFRErrorCode.EXISTSCASHFLOWDATA_ORGID_ISNULLORZERO);
        }
 
        Long periodId = dto.getPeriodId();
        if (isNullOrZero(periodId)) {
            throw new FIFRBizException(FIFRErrorCode.EXISTSCASHFLOWDATA_PERIODID_ISNULLORZERO);
        }
 
        return dto;
    }
}
