/*
 * Does the host's part for once: signs a user in, puts records and parameters into the stand-ins,
 * then calls each job of the library as a form or service would and prints what comes back.
 */
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.format.FormatObject;
import kd.bos.entity.param.AppParam;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.form.FormShowParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.fi.fr.enums.PayerTypeEnum;
import kd.fi.fr.enums.RequestBillTypeEnum;
import kd.fi.fr.helper.GLReimPayBillCommonHelper;
import kd.fi.fr.helper.ManualTallyBillHelper;
import kd.fi.fr.helper.ProfitCenterHelper;
import kd.fi.fr.mircoservice.result.FIFRErrorCode;
import kd.fi.fr.mircoservice.util.FrExceptionUtils;
import kd.fi.fr.mircoservice.validator.ManualTallyValidator;
import kd.fi.fr.utils.I18nCurrencyUtil;
import kd.fi.fr.utils.ListConstructorHelper;

/**
 * Runs each helper once in a fixed order and prints one numbered line per step; the parameters are
 * set for org 10, so helpers find them only through a record or id of 10.
 */
public class Example {

    /**
     * Field names sit at even positions with their values after them; an odd count reads past the
     * array end and throws. Records that later steps look up are saved, and the rest are passed in
     * directly.
     */
    static DynamicObject record(String entity, boolean save, Object... namesAndValues) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        if (save) {
            SaveServiceHelper.save(new DynamicObject[]{record});
        }
        return record;
    }

    static void param(String appId, long orgId, String key, Object value) {
        SystemParamServiceHelper.setAppParameter(new AppParam(appId, orgId), key, value);
    }

    public static void main(String[] args) {
        // The currency and picker tests also put a user id into the request context before their
        // calls.
        RequestContext.get().setUserId("1001");
        DynamicObject org = record("bos_org", true, "id", 10L, "name", "Head office");
        // This must be a Boolean: the tests show a missing value or the String "false" keeps the
        // payer account required, so step 5 prints false only because of this line.
        param("fr", 10L, "payeractmustinput", false);
        // Step 6 pushes only when prepaid is on, the stored operation equals the one passed
        // ("submit") and the bill meets this filter, which keeps bills whose billstatus is B.
        param("fr", 10L, "org_prepaid", true);
        param("fr", 10L, "prepaid_status", "submit");
        param("fr", 10L, "prepaid_conditionvalue",
                "{\"filterCondition\":{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"B\"}]}}");
        param("gl", 10L, "enablecforiginalcurrency", true);
        // Centre 1 is enabled for org 10 and centre 2 disabled for org 20, so step 12 expects
        // profit centres on for 10 and off for 20.
        record("bd_profitcenter", true, "id", 1L, "number", "P01", "name", "Sales", "org", 10L, "enable", "1", "isdefault", true, "bizunit", 10L);
        record("bd_profitcenter", true, "id", 2L, "number", "P02", "name", "Plant", "org", 20L, "enable", "0", "isdefault", true, "bizunit", 20L);
        // Status C with enable "1" lets a field into step 9's default; displayseq orders the
        // entries, and field 1's flags carry over.
        record("fr_manualtally_cfgfields", true, "id", 1L, "number", "tallyabstract", "status", "C", "enable", "1", "displayseq", 1, "takelastrow", true, "syncaftermodify", true);
        record("fr_manualtally_cfgfields", true, "id", 2L, "number", "account", "status", "C", "enable", "1", "displayseq", 2);

        // "B" alone is not enough: it names another type under ssc_tallyapplybill and none under
        // fr_glreim_paybill, where getName here would throw.
        RequestBillTypeEnum type = RequestBillTypeEnum.getTypeByVal("B", "fr_glreim_recbill");
        System.out.println("1  bill type B of fr_glreim_recbill: " + type + " " + type.getName() + ", form " + type.getFormId());
        System.out.println("2  request: org " + ManualTallyValidator.validateExistsCashFlowDataAndTransferDTO("{\"orgId\":10,\"periodId\":202612}").getOrgId());
        try {
            ManualTallyValidator.validateExistsCashFlowDataAndTransferDTO(" ");
        } catch (KDBizException refusal) {
            System.out.println("2  blank request refused: " + refusal.getErrorCode().getCode() + " " + refusal.getMessage());
        }
        // Info and error are on and debug is off; FrExceptionUtils writes at a level only when
        // that level is enabled.
        Log log = new Log() {
            public boolean isInfoEnabled() { return true; }
            public void info(String message) { System.out.println("3  info: " + message); }
            public boolean isErrorEnabled() { return true; }
            public void error(String message) { System.out.println("3  error: " + message); }
            public boolean isDebugEnabled() { return false; }
            public void debug(String message) { }
        };
        // Logged at error level as "Service occur customized exception:" followed by the code and
        // message.
        FrExceptionUtils.handle(new KDException(FIFRErrorCode.PARAMS_FORMAT_IS_INCORRECT), log);
        FrExceptionUtils.logInfo("a message", log);
        // The int is the number of decimals: the tests get "$1,234.50" from the first form and
        // "¥5.00" with 2.
        System.out.println("4  amounts: " + I18nCurrencyUtil.getI18nCurrencyDisplayName("$", new BigDecimal("1234.5"))
                + " and " + I18nCurrencyUtil.getI18nCurrencyDisplayName(new FormatObject(), "¥", 3, new BigDecimal("88")));
        System.out.println("5  payer account required: " + GLReimPayBillCommonHelper.isPayerActMustInput(org));
        // Bill 501 (status B) meets the condition and is pushed, while 502 (status A) is not, so
        // step 6 lists one operation.
        GLReimPayBillCommonHelper.reimPayPushReimRec(record("fr_glreim_paybill", true, "id", 501L, "accountingorg", org, "billstatus", "B"), "submit");
        GLReimPayBillCommonHelper.reimPayPushReimRec(record("fr_glreim_paybill", true, "id", 502L, "accountingorg", org, "billstatus", "A"), "submit");
        System.out.println("6  operations run for bills 501 (condition met) and 502 (not met): " + OperationServiceHelper.CALLS);
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        // Rows sharing a primary key count as one bill, so this is true; a row of another bill
        // would make it false.
        rows.addAll(Arrays.asList(new ListSelectedRow(501L), new ListSelectedRow(501L)));
        System.out.println("7  two rows of bill 501 are one bill: " + GLReimPayBillCommonHelper.singleSelect(null, null, rows));
        // For a multi-payee bill only the plan rows are cleaned of tabs and full-width spaces; the
        // header payeeaccount is left alone.
        DynamicObject bill = record("fr_glreim_paybill", false, "id", 503L, "ismultipayee", true);
        bill.getDynamicObjectCollection("paymentplan").add(record("paymentplan", false, "mutilpayeeaccount", "6222 0210\t0001"));
        bill.getDynamicObjectCollection("paymentplan").add(record("paymentplan", false, "mutilpayeeaccount", "6222　0210 0002"));
        GLReimPayBillCommonHelper.CheckPayeeAccount(bill);
        System.out.println("8  cleaned payee accounts: " + bill.getDynamicObjectCollection("paymentplan"));
        // No stored auto-fill exists for org 10, book 7 and user 1001, so a default is built from
        // the config fields; with none saved it throws KDBizException.
        DynamicObject autoFill = ManualTallyBillHelper.queryDefaultIfNotExistAutoFill(10L, 7L, 1001L);
        System.out.println("9  default auto-fill: syncaftermodify " + autoFill.getBoolean("syncaftermodify") + ", "
                + autoFill.getDynamicObjectCollection("autofillconfigentry").size() + " fields");
        // A null org, a zero book or a null date gives false without reading the gl parameter.
        System.out.println("10 cash-flow currency control: " + ManualTallyBillHelper.enableCashFlowCurrency(10L, 7L, new Date()));
        DynamicObject row = record("entry", false, "account", record("bd_accountview", false, "id", 3L, "iscash", true));
        System.out.println("11 account set: " + ManualTallyBillHelper.isAccountNotNull(row) + ", cash account: " + ManualTallyBillHelper.isCashAccount(row));
        System.out.println("12 profit centres enabled: org 10 " + ProfitCenterHelper.isEnableProfitCenter(10L)
                + ", orgs 10 and 20 " + ProfitCenterHelper.isEnableProfitCenters(Arrays.asList(10L, 20L)));
        // The mapping result is keyed by parameter name, then by org id as a String, to an id,
        // number and name array; an org without a centre is left out, so get("accountingorg")
        // would then be null.
        HashSet<Long> orgs = new HashSet<>(Arrays.asList(10L, 20L));
        Map<String, Object> mapping = new HashMap<>();
        mapping.put("accountingorg", 10L);
        Object[] mapped = ProfitCenterHelper.getProfitCenterByMappingParams(mapping).get("accountingorg").get("10");
        System.out.println("13 default of org 10 " + ProfitCenterHelper.getDefaultProfitCenter(10L) + ", by org " + ProfitCenterHelper.getProfitCenterIdsByOrg(orgs)
                + ", by unit " + ProfitCenterHelper.getProfitCenterIdsByUnitMapping(orgs) + ", by mapping " + ProfitCenterHelper.transferProfitCenterDTO(mapped).getName());
        System.out.println("14 profit centre 2: " + ProfitCenterHelper.transferProfitCenterDTO(ProfitCenterHelper.getProfitCenterById(2L)).getNumber()
                + ", centres 1 and 2: " + ProfitCenterHelper.getProfitCentersByIds(new HashSet<>(Arrays.asList(1L, 2L))).size());
        // A settlement type other than "0" adds an isvirtual condition to the picker's filters.
        ListShowParameter lsp = ListConstructorHelper.getInternalSupplierBankInfoShowParameterV1(10L, record("bd_settlementtype", false, "settlementtype", "14"), 1L);
        System.out.println("15 picker " + lsp.getCaption() + ": filters " + lsp.getListFilterParameter().getQFilters() + ", params "
                + lsp.getCustomParams() + ", plugin " + lsp.getFormConfig().getPlugins().get(0).getClassName());
        // Only the payee's id and PayerTypeEnum's type "bd_supplier" go into the form's params.
        DynamicObject payee = record("bd_supplier", false, "id", 77L);
        FormShowParameter fsp = ListConstructorHelper.getFreeChoiceFormShowParameter(ListConstructorHelper.getBankAccountFilters(org, 1L),
                ListConstructorHelper.getCusSupFilters(payee, 1L), payee, PayerTypeEnum.SUPPLIER, "fr_glreim_paybill");
        System.out.println("16 form " + fsp.getFormId() + " " + fsp.getOpenStyle().getShowType() + ": params " + fsp.getCustomParams());
    }
}
