/*
 * Checks that a bill type is found by its value and entity id together: "B" under
 * fr_glreim_recbill is SALARYSUBSTITUTERECEIPTBILL with its name, entity and form, under
 * ssc_tallyapplybill it is SALARYPROVISION, and under fr_glreim_paybill there is none.
 */
package kd.fi.fr.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RequestBillTypeEnumTest {

    @Test
    void findsTheTypeByValueAndEntityWithItsName() {
        RequestBillTypeEnum type = RequestBillTypeEnum.getTypeByVal("B", "fr_glreim_recbill");
        assertEquals(RequestBillTypeEnum.SALARYSUBSTITUTERECEIPTBILL, type);
        assertEquals("工资代垫收款报账单", type.getName());
        assertEquals("B", type.getValue());
        assertEquals("fr_glreim_recbill", type.getEntityId());
        assertEquals("fr_salarysubstitute_bill", type.getFormId());
        assertEquals(RequestBillTypeEnum.SALARYPROVISION, RequestBillTypeEnum.getTypeByVal("B", "ssc_tallyapplybill"));
        assertNull(RequestBillTypeEnum.getTypeByVal("B", "fr_glreim_paybill"));
    }
}
