/*
 * Tests the manual-tally helper: building a default auto-fill setting from config fields when none
 * is stored, reading the general ledger's cash-flow currency parameter, and classifying an entry
 * row's account.
 */
package kd.fi.fr.helper;

import static kd.fi.fr.TestData.param;
import static kd.fi.fr.TestData.record;
import static kd.fi.fr.TestData.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.fi.fr.TestData;

class ManualTallyBillHelperTest {

    private static final String CFG = "fr_manualtally_cfgfields";

    @BeforeEach
    void clear() {
        TestData.clear();
    }

    @Test
    void buildsTheDefaultAutoFillFromTheEnabledConfigFields() {
        // Field 3 has enable "0" and is left out; the other two are ordered by displayseq, so
        // account (1) comes before tallyabstract (2), and tallyabstract's syncaftermodify and
        // takebaseinfo become the header's.
        saved(CFG, "id", 1L, "number", "tallyabstract", "status", "C", "enable", "1", "displayseq", 2,
                "takelastrow", true, "syncaftermodify", true, "takebaseinfo", true);
        saved(CFG, "id", 2L, "number", "account", "status", "C", "enable", "1", "displayseq", 1);
        saved(CFG, "id", 3L, "number", "currency", "status", "C", "enable", "0", "displayseq", 0);
        // The arguments are org, account book and user, as the stored record in the next test
        // shows.
        DynamicObject autoFill = ManualTallyBillHelper.queryDefaultIfNotExistAutoFill(10L, 20L, 30L);
        assertEquals(10L, autoFill.getLong("org"));
        assertTrue(autoFill.getBoolean("syncaftermodify"));
        assertTrue(autoFill.getBoolean("takebaseinfo"));
        DynamicObjectCollection entry = autoFill.getDynamicObjectCollection("autofillconfigentry");
        assertEquals(2, entry.size());
        assertEquals("account", entry.get(0).getDynamicObject("field").getString("number"));
        assertFalse(entry.get(0).getBoolean("takelastrow"));
        assertEquals("tallyabstract", entry.get(1).getDynamicObject("field").getString("number"));
        assertTrue(entry.get(1).getBoolean("takelastrow"));
    }

    @Test
    void prefersStoredSettingsAndRefusesADefaultWithoutConfigFields() {
        DynamicObject stored = saved("fr_manualtally_autofill", "id", 5L, "org", 10L, "user", 30L, "accountbook", 20L);
        // A stored record for the same org, user and book is returned itself; for user 31 none
        // exists, and with no config fields saved the default cannot be built and KDBizException
        // is thrown.
        assertSame(stored, ManualTallyBillHelper.queryDefaultIfNotExistAutoFill(10L, 20L, 30L));
        assertThrows(KDBizException.class, () -> ManualTallyBillHelper.queryDefaultIfNotExistAutoFill(10L, 20L, 31L));
    }

    @Test
    void asksTheGeneralLedgerAboutCashFlowCurrency() {
        param("gl", 10L, "enablecforiginalcurrency", true);
        assertTrue(ManualTallyBillHelper.enableCashFlowCurrency(10L, 20L, new Date()));
        // Org 11 has no gl parameter, so the answer is false.
        assertFalse(ManualTallyBillHelper.enableCashFlowCurrency(11L, 20L, new Date()));
    }

    @Test
    void givesFalseForMissingInputsWithoutAskingTheLedger() {
        param("gl", 10L, "enablecforiginalcurrency", true);
        // The parameter is true for org 10, so each false here comes from the null org, the zero
        // book or the null date.
        assertFalse(ManualTallyBillHelper.enableCashFlowCurrency(null, 20L, new Date()));
        assertFalse(ManualTallyBillHelper.enableCashFlowCurrency(10L, 0L, new Date()));
        assertFalse(ManualTallyBillHelper.enableCashFlowCurrency(10L, 20L, null));
    }

    @Test
    void classifiesTheAccountOfAnEntryRow() {
        // isbank also counts as a cash account; an account with id 0 counts as no account and as
        // not cash, and a row without an account counts as not set.
        DynamicObject row = record("entry", "account", record("bd_accountview", "id", 5L, "isbank", true));
        assertTrue(ManualTallyBillHelper.isAccountNotNull(row));
        assertTrue(ManualTallyBillHelper.isCashAccount(row));
        row.set("account", record("bd_accountview", "id", 0L));
        assertFalse(ManualTallyBillHelper.isAccountNotNull(row));
        assertFalse(ManualTallyBillHelper.isCashAccount(row));
        assertFalse(ManualTallyBillHelper.isAccountNotNull(record("entry")));
    }
}
