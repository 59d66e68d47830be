/*
 * Tests the list and form parameters built for choosing bank accounts: captions, form ids, custom
 * params, the filter list compared as text, the shared list plugin, and the extra isvirtual
 * condition chosen by settlement type.
 */
package kd.fi.fr.utils;

import static kd.fi.fr.TestData.record;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.fi.fr.enums.PayerTypeEnum;

class ListConstructorHelperTest {

    @BeforeEach
    void signIn() {
        // A user is put into the request context before each picker is built.
        RequestContext.get().setUserId("1");
    }

    /**
     * Filters are compared through their toString text, so the expected strings depend on
     * QFilter's formatting and on the order of the filters.
     */
    private static String filters(ListShowParameter lsp) {
        return lsp.getListFilterParameter().getQFilters().toString();
    }

    @Test
    void buildsTheSupplierBankAccountPicker() {
        // The three-argument form adds originFormId to the custom params, while the customer form
        // built without it has no such key. The filters keep the order id, non-null bank account,
        // currency.
        ListShowParameter lsp = ListConstructorHelper.getSupplierBankInfoShowParameter(5L, 7L, "fr_glreim_paybill");
        assertEquals("供应商-银行信息", lsp.getCaption());
        assertEquals("bos_list", lsp.getFormId());
        assertEquals("bd_supplier", lsp.getBillFormId());
        assertEquals("entry_bank", lsp.getCustomParams().get("entry"));
        assertEquals("fr_glreim_paybill", lsp.getCustomParams().get("originFormId"));
        assertEquals("[id = 5, entry_bank.bankaccount != null, entry_bank.currency.id = 7]", filters(lsp));
        assertFalse(ListConstructorHelper.getCustomerBankInfoShowParameter(5L, 7L).getCustomParams().containsKey("originFormId"));
    }

    @Test
    void runsOnlyTheOnePluginWithRowMergingOffOnEveryPicker() {
        // Every picker variant, including the V1 ones given a null settlement type, must carry
        // exactly the one plugin, row merging off and app id fr.
        List<ListShowParameter> pickers = Arrays.asList(
                ListConstructorHelper.getSupplierBankInfoShowParameter(5L, 7L),
                ListConstructorHelper.getCustomerBankInfoShowParameter(5L, 7L, null),
                ListConstructorHelper.getInternalSupplierBankInfoShowParameter(5L, 7L),
                ListConstructorHelper.getInternalSupplierBankInfoShowParameterV1(5L, null, 7L),
                ListConstructorHelper.getInternalCustomerBankInfoShowParameter(5L, 7L),
                ListConstructorHelper.getInternalCustomerBankInfoShowParameterV1(5L, null, 7L),
                ListConstructorHelper.getCasOrgBankInfoShowParameter(5L),
                ListConstructorHelper.getCasOrgBankInfoShowParameter(5L, 7L),
                ListConstructorHelper.getCasOrgBankInfoShowParameterV1(5L, null, 7L),
                ListConstructorHelper.getPayerBankInfoShowParameter(5L, 7L));
        for (ListShowParameter lsp : pickers) {
            assertEquals(1, lsp.getFormConfig().getPlugins().size());
            assertEquals("kingdee.fi.fr.glreim.fr_dynamicobjshowlist", lsp.getFormConfig().getPlugins().get(0).getClassName());
            assertFalse(lsp.getListUserOption().isMergeRow());
            assertEquals("fr", lsp.getAppId());
        }
        // The payer picker also accepts currency 0 beside the chosen currency 7.
        assertEquals("[id = 5, currency = 7 OR (currency = 0)]", filters(pickers.get(9)));
    }

    @Test
    void addsIsVirtualOnlyForASettlementTypeOtherThanZero() {
        // Type "0" adds no isvirtual condition, "14" adds isvirtual = true and "3" adds isvirtual
        // = false.
        DynamicObject cash = record("bd_settlementtype", "settlementtype", "0");
        DynamicObject draft = record("bd_settlementtype", "settlementtype", "14");
        assertFalse(filters(ListConstructorHelper.getCasOrgBankInfoShowParameterV1(5L, cash, 7L)).contains("isvirtual"));
        assertTrue(filters(ListConstructorHelper.getInternalCustomerBankInfoShowParameterV1(5L, draft, 7L)).contains("isvirtual = true"));
        draft.set("settlementtype", "3");
        assertTrue(filters(ListConstructorHelper.getInternalSupplierBankInfoShowParameterV1(5L, draft, 7L)).contains("isvirtual = false"));
    }

    @Test
    void buildsTheFreeChoiceFormWithSerializedFilters() {
        // The payee needs only an id. The bank-account filters are serialized into a list of four
        // items, the first naming useorg.id, and the customer or supplier filters into a list of
        // three; the form opens modally.
        DynamicObject payee = record("bd_supplier", "id", 8L);
        List<QFilter> bankAccountFilters = ListConstructorHelper.getBankAccountFilters(record("bos_org", "id", 5L), 7L);
        List<QFilter> cusSupFilters = ListConstructorHelper.getCusSupFilters(payee, 7L);
        FormShowParameter fsp = ListConstructorHelper.getFreeChoiceFormShowParameter(bankAccountFilters, cusSupFilters, payee, PayerTypeEnum.SUPPLIER, "fr_glreim_paybill");
        assertEquals("bd_freechoice", fsp.getFormId());
        assertEquals(ShowType.Modal, fsp.getOpenStyle().getShowType());
        assertEquals("bd_supplier", fsp.getCustomParams().get("payeeType"));
        assertEquals(8L, fsp.getCustomParams().get("payeeId"));
        List<?> serialized = (List<?>) fsp.getCustomParams().get("bankAccountFilters");
        assertEquals(4, serialized.size());
        assertTrue(serialized.get(0).toString().contains("\"useorg.id\""));
        assertEquals(3, ((List<?>) fsp.getCustomParams().get("cusOrSupFilters")).size());
    }
}
