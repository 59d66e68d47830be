/*
 * Builds the show parameters for pop-up pickers that let a user choose a bank account for a
 * supplier, a customer, an internal company or a payee. Each public getter fixes its display
 * columns, filters and caption, then calls createDynamicListShowParameter. That method points the
 * list at an entity and an optional entry and replaces the form's plugins with a single list
 * plugin. The bd_accountbanks variants share the same enable and acctstatus conditions. The V1
 * variants take their currency and account-type condition from getAccountBankFilter. The last
 * three methods build the bd_freechoice modal and the serialized filter lists it receives.
 */
package kd.fi.fr.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.data.ParameterHelper;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.list.option.ListUserOption;
import kd.bos.entity.plugin.Plugin;
import kd.bos.form.FormConfig;
import kd.bos.form.FormMetadataCache;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowFormHelper;
import kd.bos.form.ShowType;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.fi.fr.enums.PayerTypeEnum;
import kd.sdk.annotation.SdkDeprecated;

public class ListConstructorHelper {
    private static final String appId = "fr";

    /**
     * Throws even when the constructor is called through reflection, so the class can only be used
     * through its static methods.
     */
    private ListConstructorHelper() {
        throw new AssertionError("this class can't be instanced! please use static method.");
    }

    @SdkDeprecated
    public static ListShowParameter createDynamicListShowParameter(String entity, String entry, List<String> showFields) {
        ListShowParameter lsp = ShowFormHelper.createShowListForm(entity, false, 2);
        lsp.setCustomParam("entity", entity);
        lsp.setCustomParam("entry", entry);
        lsp.setCustomParam("isEntryMain", Boolean.TRUE);
        lsp.setCustomParam("showFields", showFields);
        // Falls back to the generic bos_list form when no form id was set, so the config lookup
        // below always has a key.
        if (lsp.getFormId() == null) {
            lsp.setFormId("bos_list");
        }

        FormConfig formConfig = lsp.getFormConfig();
        // Loads the config from the metadata cache when the parameter has none, and stores it on
        // lsp, because setMergeRow later reads it through lsp.getFormConfig().
        if (formConfig == null) {
            formConfig = FormMetadataCache.getFormConfig(lsp.getFormId());
            lsp.setFormConfig(formConfig);
        }

        // Clears the plugin list rather than appending to it, so only the single plugin added here
        // runs for this list.
        List<Plugin> plugins = formConfig.getPlugins();
        plugins.clear();
        Plugin p = new Plugin();
        p.setClassName("kingdee.fi.fr.glreim.fr_dynamicobjshowlist");
        p.setType(1);
        plugins.add(p);
        // Must run after the form config is set, because setMergeRow reads the config's list user
        // option. Passing false turns row merging off.
        setMergeRow(lsp, false);
        lsp.setAppId(appId);
        return lsp;
    }

    public static ListShowParameter getSupplierBankInfoShowParameter(Object pk, Long currencyId) {
        return getSupplierBankInfoShowParameter(pk, currencyId, null);
    }

    /**
     * Lists a supplier's entry_bank rows from bd_supplier. The filters limit them to the supplier
     * with id pk, to rows whose bank account is not null, and to the given currency.
     */
    public static ListShowParameter getSupplierBankInfoShowParameter(Object pk, Long currencyId, String originFormId) {
        List<String> showFields = new ArrayList<>(4);
        showFields.add("bank.name");
        showFields.add("bankaccount");
        showFields.add("accountname");
        showFields.add("currency.name");
        showFields.add("isdefault_bank");
        ListShowParameter lsp = createDynamicListShowParameter("bd_supplier", "entry_bank", showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(new QFilter("id", "=", pk));
        lfp.setFilter(new QFilter("entry_bank.bankaccount", "!=", null));
        lfp.setFilter(new QFilter("entry_bank.currency.id", "=", currencyId));
        lsp.setListFilterParameter(lfp);
        // originFormId is attached only when it is not empty, so the two-argument overload, which
        // passes null, leaves it off.
        if (StringUtils.isNotEmpty(originFormId)) {
            lsp.setCustomParam("originFormId", originFormId);
        }

        lsp.setCaption(ResManager.loadKDString("供应商-银行信息", "ListConstructorHelper_0", "fi-fr-common"));
        return lsp;
    }

    /**
     * Reads accounts from bd_accountbanks rather than from the supplier record. The conditions
     * are: visible to org pk as base data, enable equal to "1", acctstatus normal or freeze, the
     * given currency, and accttype in_out or in.
     */
    public static ListShowParameter getInternalSupplierBankInfoShowParameter(Object pk, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultrec");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        // pk must be a Long, or this cast throws a ClassCastException. The same holds for every
        // bd_accountbanks variant below.
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(new QFilter("currency.fbasedataid", "=", currencyId));
        lfp.setFilter(new QFilter("accttype", "in", new String[]{"in_out", "in"}));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("供应商-银行信息（银行账户基础资料）", "ListConstructorHelper_4", "fi-fr-common"));
        return lsp;
    }

    /**
     * Same as getInternalSupplierBankInfoShowParameter, with two differences: the default column
     * is isdefaultpay, and the currency and account-type condition comes from
     * getAccountBankFilter, which can also filter on isvirtual based on settltType.
     */
    public static ListShowParameter getInternalSupplierBankInfoShowParameterV1(Object pk, DynamicObject settltType, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultpay");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(getAccountBankFilter(settltType, currencyId));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("供应商-银行信息（银行账户基础资料）", "ListConstructorHelper_4", "fi-fr-common"));
        return lsp;
    }

    /**
     * Has no currency or account-type condition, so it lists every enabled normal or frozen
     * account visible to org pk.
     */
    public static ListShowParameter getCasOrgBankInfoShowParameter(Object pk) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultrec");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("内部公司-银行信息", "ListConstructorHelper_1", "fi-fr-common"));
        return lsp;
    }

    /**
     * Uses the same filters as getInternalSupplierBankInfoShowParameter. Only the column order
     * (bank.name before name) and the caption differ.
     */
    public static ListShowParameter getCasOrgBankInfoShowParameter(Object pk, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("bank.name");
        showFields.add("name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultrec");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(new QFilter("currency.fbasedataid", "=", currencyId));
        lfp.setFilter(new QFilter("accttype", "in", new String[]{"in_out", "in"}));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("内部公司-银行信息", "ListConstructorHelper_1", "fi-fr-common"));
        return lsp;
    }

    /**
     * Identical to getInternalSupplierBankInfoShowParameterV1 apart from the caption.
     */
    public static ListShowParameter getCasOrgBankInfoShowParameterV1(Object pk, DynamicObject settleType, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultpay");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(getAccountBankFilter(settleType, currencyId));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("内部公司-银行信息", "ListConstructorHelper_1", "fi-fr-common"));
        return lsp;
    }

    /**
     * Mirrors the supplier entry_bank picker, but reads bd_customer.
     */
    public static ListShowParameter getCustomerBankInfoShowParameter(Object pk, Long currencyId, String originFormId) {
        List<String> showFields = new ArrayList<>(4);
        showFields.add("bank.name");
        showFields.add("bankaccount");
        showFields.add("accountname");
        showFields.add("currency.name");
        showFields.add("isdefault_bank");
        ListShowParameter lsp = createDynamicListShowParameter("bd_customer", "entry_bank", showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(new QFilter("id", "=", pk));
        lfp.setFilter(new QFilter("entry_bank.bankaccount", "!=", null));
        lfp.setFilter(new QFilter("entry_bank.currency.id", "=", currencyId));
        lsp.setListFilterParameter(lfp);
        if (StringUtils.isNotEmpty(originFormId)) {
            lsp.setCustomParam("originFormId", originFormId);
        }

        lsp.setCaption(ResManager.loadKDString("客户-银行信息", "ListConstructorHelper_2", "fi-fr-common"));
        return lsp;
    }

    public static ListShowParameter getCustomerBankInfoShowParameter(Object pk, Long currencyId) {
        return getCustomerBankInfoShowParameter(pk, currencyId, null);
    }

    /**
     * Uses the same filters and columns as getInternalSupplierBankInfoShowParameter under a
     * customer caption.
     */
    public static ListShowParameter getInternalCustomerBankInfoShowParameter(Object pk, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultrec");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(new QFilter("currency.fbasedataid", "=", currencyId));
        lfp.setFilter(new QFilter("accttype", "in", new String[]{"in_out", "in"}));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("客户-银行信息（银行账户基础资料）", "ListConstructorHelper_5", "fi-fr-common"));
        return lsp;
    }

    /**
     * Identical to getInternalSupplierBankInfoShowParameterV1 apart from the caption.
     */
    public static ListShowParameter getInternalCustomerBankInfoShowParameterV1(Object pk, DynamicObject settltType, Long currencyId) {
        List<String> showFields = new ArrayList<>(8);
        showFields.add("company.name");
        showFields.add("name");
        showFields.add("bank.name");
        showFields.add("bankaccountnumber");
        showFields.add("isdefaultpay");
        ListShowParameter lsp = createDynamicListShowParameter("bd_accountbanks", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)pk));
        lfp.setFilter(new QFilter("enable", "=", "1"));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        lfp.setFilter(new QFilter("acctstatus", "in", acctstatus));
        lfp.setFilter(getAccountBankFilter(settltType, currencyId));
        lsp.setListFilterParameter(lfp);
        lsp.setCaption(ResManager.loadKDString("客户-银行信息（银行账户基础资料）", "ListConstructorHelper_5", "fi-fr-common"));
        return lsp;
    }

    /**
     * Lists er_payeer rows for the given pk whose currency equals currencyId or is 0. For example,
     * with currencyId 7, rows with currency 7 and rows with currency 0 both appear.
     */
    public static ListShowParameter getPayerBankInfoShowParameter(Object pk, Long currencyId) {
        List<String> showFields = new ArrayList<>(4);
        showFields.add("payerbank.name");
        showFields.add("payeraccount");
        showFields.add("payer.name");
        showFields.add("isdefault");
        ListShowParameter lsp = createDynamicListShowParameter("er_payeer", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        lfp.setFilter(new QFilter("id", "=", pk));
        lsp.setListFilterParameter(lfp);
        QFilter hasCurFilter = new QFilter("currency", "=", currencyId);
        QFilter noCurFilter = new QFilter("currency", "=", 0L);
        // or joins the two currency conditions into one filter, so a row matches on either value.
        // It is added through getQFilters after lfp has already been set on lsp.
        lfp.getQFilters().add(hasCurFilter.or(noCurFilter));
        lsp.setCaption(ResManager.loadKDString("职员-银行信息", "ListConstructorHelper_3", "fi-fr-common"));
        return lsp;
    }

    /**
     * Reads the current user's list options for lsp's bill form, passing the form config's list
     * user option. It then overrides only the merge-row flag. The context user id is parsed as a
     * long, so a non-numeric id throws a NumberFormatException.
     */
    private static void setMergeRow(ListShowParameter lsp, boolean mergeRow) {
        Map<String, Object> listUserOptions = ParameterHelper.getListOptions(Long.parseLong(RequestContext.get().getUserId()), lsp.getBillFormId(), lsp.getFormConfig().getListUserOption(), null);
        ListUserOption listUserOption = new ListUserOption(listUserOptions);
        listUserOption.setMergeRow(mergeRow);
        lsp.setListUserOption(listUserOption);
    }

    /**
     * Always includes the currency condition and accttype in_out or in. A null settleType or a
     * settlementtype of "0" adds nothing more. Any other value adds isvirtual = (settlementtype
     * equals "14"): "14" keeps rows with isvirtual true, and "3" keeps rows with isvirtual false.
     * The return values of and are not used, so the result is the qFilter built on the first line.
     */
    private static QFilter getAccountBankFilter(DynamicObject settleType, Long currencyId) {
        QFilter qFilter = new QFilter("currency.fbasedataid", "=", currencyId);
        qFilter.and(new QFilter("accttype", "in", new String[]{"in_out", "in"}));
        if (settleType != null && !StringUtils.equals(settleType.getString("settlementtype"), "0")) {
            qFilter.and(new QFilter("isvirtual", "=", StringUtils.equals(settleType.getString("settlementtype"), "14")));
        }

        return qFilter;
    }

    /**
     * Builds a modal bd_freechoice form. Both filter lists are stored as strings from
     * toSerializedString, so the receiving form has to turn them back into QFilter objects. payer
     * and payerTypeEnum must be non-null, because their pk and type are read directly. systemName
     * is always "fr".
     */
    public static FormShowParameter getFreeChoiceFormShowParameter(List<QFilter> bankAccountFilters, List<QFilter> cusSupFilters, DynamicObject payer, PayerTypeEnum payerTypeEnum, String originFormId) {
        FormShowParameter fsp = new FormShowParameter();
        fsp.setFormId("bd_freechoice");
        fsp.setCustomParam("bankAccountFilters", bankAccountFilters.stream().map(QFilter::toSerializedString).collect(Collectors.toList()));
        fsp.setCustomParam("cusOrSupFilters", cusSupFilters.stream().map(QFilter::toSerializedString).collect(Collectors.toList()));
        fsp.setCustomParam("payeeId", payer.getPkValue());
        fsp.setCustomParam("payeeType", payerTypeEnum.getType());
        fsp.setCustomParam("systemName", "fr");
        fsp.setCustomParam("originFormId", originFormId);
        fsp.getOpenStyle().setShowType(ShowType.Modal);
        return fsp;
    }

    /**
     * Uses the same base-data, acctstatus, currency and accttype conditions as the internal
     * pickers, but without the enable check. The result is returned as a list to feed
     * getFreeChoiceFormShowParameter. internalOrg's pk must be a Long.
     */
    public static List<QFilter> getBankAccountFilters(DynamicObject internalOrg, Long currencyId) {
        List<QFilter> bankAccountFilters = new ArrayList<>(10);
        bankAccountFilters.add(BaseDataServiceHelper.getBaseDataFilter("bd_accountbanks", (Long)internalOrg.getPkValue()));
        List<String> acctstatus = new ArrayList<>(4);
        acctstatus.add("normal");
        acctstatus.add("freeze");
        bankAccountFilters.add(new QFilter("acctstatus", "in", acctstatus));
        bankAccountFilters.add(new QFilter("currency.fbasedataid", "=", currencyId));
        bankAccountFilters.add(new QFilter("accttype", "in", new String[]{"in_out", "in"}));
        return bankAccountFilters;
    }

    /**
     * Uses the same id, non-null bankaccount and currency conditions as the bd_supplier and
     * bd_customer entry_bank pickers above. The result is passed as cusSupFilters to
     * getFreeChoiceFormShowParameter.
     */
    public static List<QFilter> getCusSupFilters(DynamicObject payer, Long currencyId) {
        List<QFilter> cusSupFilters = new ArrayList<>(10);
        cusSupFilters.add(new QFilter("id", "=", payer.getPkValue()));
        cusSupFilters.add(new QFilter("entry_bank.bankaccount", "!=", null));
        cusSupFilters.add(new QFilter("entry_bank.currency.id", "=", currencyId));
        return cusSupFilters;
    }
}
