/*
 * Tests the pay-bill helper: whether the payer account is required, when a receipt bill is pushed
 * and recorded in OperationServiceHelper.CALLS, whether a list selection covers one bill, and how
 * payee account numbers are cleaned. Parameters and recorded calls are static, so they are cleared
 * before each test.
 */
package kd.fi.fr.helper;

import static kd.fi.fr.TestData.param;
import static kd.fi.fr.TestData.record;
import static kd.fi.fr.TestData.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.fi.fr.TestData;

class GLReimPayBillCommonHelperTest {

    private static final String CONDITION = "{\"filterCondition\":{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"B\"}]}}";
    /**
     * Never saved; only its id 10 matters, as the key under which the "fr" parameters are read.
     */
    private final DynamicObject org = record("bos_org", "id", 10L);

    @BeforeEach
    void clear() {
        TestData.clear();
    }

    /**
     * A push needs all three: prepaid on, the stored operation "submit", and a condition the bill
     * meets.
     */
    private void allowPush(String condition) {
        param("fr", 10L, "org_prepaid", true);
        param("fr", 10L, "prepaid_status", "submit");
        param("fr", 10L, "prepaid_conditionvalue", condition);
    }

    @Test
    void tellsWhetherThePayerAccountIsRequired() {
        param("fr", 10L, "payeractmustinput", false);
        assertFalse(GLReimPayBillCommonHelper.isPayerActMustInput(org));
    }

    @Test
    void keepsThePayerAccountRequiredWithoutABooleanParameter() {
        // A null org, a missing parameter and the String "false" all keep the account required;
        // only a Boolean false turns it off.
        assertTrue(GLReimPayBillCommonHelper.isPayerActMustInput(null));
        assertTrue(GLReimPayBillCommonHelper.isPayerActMustInput(org));
        param("fr", 10L, "payeractmustinput", "false");
        assertTrue(GLReimPayBillCommonHelper.isPayerActMustInput(org));
    }

    @Test
    void pushesTheReceiptBillWhenTheParametersAllow() {
        allowPush(CONDITION);
        DynamicObject bill = saved("fr_glreim_paybill", "id", 1L, "accountingorg", org, "billstatus", "B");
        GLReimPayBillCommonHelper.reimPayPushReimRec(bill, "submit");
        assertEquals(Collections.singletonList("pushandsaverec fr_glreim_paybill [1]"), OperationServiceHelper.CALLS);
    }

    @Test
    void runsNoOperationWhenAParameterStopsThePush() {
        DynamicObject bill = saved("fr_glreim_paybill", "id", 1L, "accountingorg", org, "billstatus", "A");
        // Each of the four calls is stopped by something else: first no parameters at all, then
        // status A failing the condition, then operation "audit" not matching "submit", then
        // prepaid off.
        GLReimPayBillCommonHelper.reimPayPushReimRec(bill, "submit");
        allowPush(CONDITION);
        GLReimPayBillCommonHelper.reimPayPushReimRec(bill, "submit");
        bill.set("billstatus", "B");
        GLReimPayBillCommonHelper.reimPayPushReimRec(bill, "audit");
        param("fr", 10L, "org_prepaid", false);
        GLReimPayBillCommonHelper.reimPayPushReimRec(bill, "submit");
        assertEquals(0, OperationServiceHelper.CALLS.size());
    }

    @Test
    void allowsThePushForAConditionThatFiltersNothing() {
        // An empty condition string and an empty filterRow both let the bill through; pushRec
        // takes the bill id, the org id and the operation.
        allowPush("");
        assertTrue(GLReimPayBillCommonHelper.pushRec(1L, 10L, "submit"));
        allowPush("{\"filterCondition\":{\"filterRow\":[]}}");
        assertTrue(GLReimPayBillCommonHelper.pushRec(1L, 10L, "submit"));
    }

    @Test
    void logsAFailedPushWithoutThrowing() {
        allowPush("");
        // The bill is never saved and has no status, yet the operation is recorded once and no
        // exception leaves reimPayPushReimRec.
        GLReimPayBillCommonHelper.reimPayPushReimRec(record("fr_glreim_paybill", "id", 2L, "accountingorg", org), "submit");
        assertEquals(Collections.singletonList("pushandsaverec fr_glreim_paybill [2]"), OperationServiceHelper.CALLS);
    }

    @Test
    void checksThatASelectionCoversOneBill() {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        // An empty selection counts as single, duplicate keys count once, and a second key makes
        // it false.
        assertTrue(GLReimPayBillCommonHelper.singleSelect(null, null, rows));
        rows.addAll(Arrays.asList(new ListSelectedRow(1L), new ListSelectedRow(1L)));
        assertTrue(GLReimPayBillCommonHelper.singleSelect(null, null, rows));
        rows.add(new ListSelectedRow(2L));
        assertFalse(GLReimPayBillCommonHelper.singleSelect(null, null, rows));
    }

    @Test
    void cleansThePayeeAccount() {
        DynamicObject bill = record("fr_glreim_paybill", "payeeaccount", " 6222 0000\t1234\u30005 ");
        GLReimPayBillCommonHelper.CheckPayeeAccount(bill);
        assertEquals("6222000012345", bill.getString("payeeaccount"));
    }

    @Test
    void cleansOnlyThePlanRowsOfAMultiPayeeBill() {
        // With ismultipayee true the header account keeps its space, a plan row is cleaned, an
        // empty value stays empty and an unset value stays null without throwing.
        DynamicObject bill = record("fr_glreim_paybill", "ismultipayee", true, "payeeaccount", "1 2");
        DynamicObject row = record("paymentplan", "mutilpayeeaccount", "3 4");
        DynamicObject emptyRow = record("paymentplan", "mutilpayeeaccount", "");
        bill.getDynamicObjectCollection("paymentplan").addAll(Arrays.asList(row, emptyRow, record("paymentplan")));
        GLReimPayBillCommonHelper.CheckPayeeAccount(bill);
        assertEquals("1 2", bill.getString("payeeaccount"));
        assertEquals("34", row.getString("mutilpayeeaccount"));
        assertEquals("", emptyRow.getString("mutilpayeeaccount"));
        assertNull(bill.getDynamicObjectCollection("paymentplan").get(2).get("mutilpayeeaccount"));
    }
}
