/*
 * Tests that a JSON request becomes an ExistsCashFlowDataDTO and that each kind of bad request is
 * refused with its own FIFRErrorCode.
 */
package kd.fi.fr.mircoservice.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import kd.bos.exception.ErrorCode;
import kd.fi.fr.mircoservice.exception.FIFRBizException;
import kd.fi.fr.mircoservice.pojo.dto.ExistsCashFlowDataDTO;
import kd.fi.fr.mircoservice.result.FIFRErrorCode;

class ManualTallyValidatorTest {

    @Test
    void turnsTheRequestIntoADto() {
        ExistsCashFlowDataDTO dto = ManualTallyValidator.validateExistsCashFlowDataAndTransferDTO("{\"orgId\":10,\"periodId\":20}");
        assertEquals(10L, dto.getOrgId());
        assertEquals(20L, dto.getPeriodId());
    }

    @Test
    void refusesEachFaultWithItsOwnCode() {
        // Blank text, broken JSON, an orgId of 0 and a missing periodId each map to a separate
        // code.
        assertRefused(FIFRErrorCode.PARAMS_IS_NULL_OR_BLANK, " ");
        assertRefused(FIFRErrorCode.PARAMS_FORMAT_IS_INCORRECT, "{\"orgId\":");
        assertRefused(FIFRErrorCode.EXISTSCASHFLOWDATA_ORGID_ISNULLORZERO, "{\"orgId\":0,\"periodId\":20}");
        assertRefused(FIFRErrorCode.EXISTSCASHFLOWDATA_PERIODID_ISNULLORZERO, "{\"orgId\":10}");
    }

    private static void assertRefused(ErrorCode code, String json) {
        FIFRBizException refusal = assertThrows(FIFRBizException.class,
                () -> ManualTallyValidator.validateExistsCashFlowDataAndTransferDTO(json));
        // The exception must carry the very same constant, and its message must equal the code's
        // message.
        assertSame(code, refusal.getErrorCode());
        assertEquals(code.getMessage(), refusal.getMessage());
    }
}
