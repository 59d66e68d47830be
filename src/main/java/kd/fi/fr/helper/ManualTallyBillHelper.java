/*
 * Supports the manual transfer tally bill. It builds each user's auto-fill settings, meaning which
 * fields carry over from the previous row, for a given organization and account book. It also asks
 * the general-ledger service whether cash-flow multi-currency control is on, and classifies the
 * account on an entry row. queryDefaultIfNotExistAutoFill first looks up stored settings through
 * queryManualTallyAutoFill. Only when none exist does it build an unsaved default from the enabled
 * configuration fields returned by getAllManualTallyCfgFields.
 */
package kd.fi.fr.helper;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.fr.mircoservice.util.FrExceptionUtils;

public class ManualTallyBillHelper {

    private static Log logger = LogFactory.getLog(ManualTallyBillHelper.class);

    //通用转账记账单参与自动携带配置字段
    private static final String FR_MANUALTALLY_CFGFIELDS = "fr_manualtally_cfgfields";
     //通用转账记账单参与自动携带基础信息
    private static final String FR_MANUALTALLY_AUTOFILL = "fr_manualtally_autofill";
    //取全部参与携带配置字段
    public static DynamicObjectCollection getAllManualTallyCfgFields(){
        // Only records with status C and enable 1 are included, sorted by displayseq and then
        // modifytime. That order becomes the order of the default entry rows.
        QFilter qf1 = new QFilter("status", "=", "C");
        QFilter qf2 = new QFilter("enable", "=", "1");
        String selectField = "id, number, name, takelastrow, takebaseinfo, syncaftermodify";
        return QueryServiceHelper.query(FR_MANUALTALLY_CFGFIELDS, selectField, new QFilter[]{qf1, qf2},"displayseq, modifytime");
    }
    //取用户某个公司账簿设置的携带基础信息
    public static DynamicObject queryManualTallyAutoFill(Long orgId, Long bookTypeId, Long userId){
        QFilter qf1 = new QFilter("org.id", "=", orgId);
        QFilter qf2 = new QFilter("user.id", "=", userId);
        QFilter qf3 = new QFilter("accountbook.id", "=", bookTypeId);
        // The organization, user and account book together identify one settings record. It
        // returns null when the user has none, and the result comes from the cache.
        return BusinessDataServiceHelper.loadSingleFromCache(FR_MANUALTALLY_AUTOFILL, new QFilter[]{qf1,qf2,qf3});
    }
    //查询用户某组织某账簿的默认设置，如果没有设置过的用默认（启用状态的携带配置字段）初始化
    public static DynamicObject queryDefaultIfNotExistAutoFill(Long orgId, Long bookTypeId, Long userId){
        DynamicObject autoFillObj = queryManualTallyAutoFill(orgId, bookTypeId, userId);
        if(autoFillObj == null){
            // The default object is built in memory only and is returned without being saved. Each
            // call for a user with no stored settings builds a new one.
            DynamicObject defaultAutoFillObj = BusinessDataServiceHelper.newDynamicObject(FR_MANUALTALLY_AUTOFILL);
            defaultAutoFillObj.set("org", orgId);
            defaultAutoFillObj.set("user", userId);
            defaultAutoFillObj.set("accountbook", bookTypeId);
            DynamicObjectCollection cfgFields = getAllManualTallyCfgFields();
            // Default settings cannot be built without at least one enabled configuration field,
            // so this case is a business error rather than an empty result.
            if(CollectionUtils.isEmpty(cfgFields)) {
                throw new KDBizException(new ErrorCode("", ResManager.loadKDString("通用转账记账单参与自动携带配置字段不能为空。",
                    "ManualTallyBillHelper_0", "fi-fr-common")));
            }
            DynamicObjectCollection configEntry = defaultAutoFillObj.getDynamicObjectCollection("autofillconfigentry");
            for(DynamicObject cfgField : cfgFields){
                String fieldNumber = cfgField.getString("number");
                // The tallyabstract field also supplies the header-level syncaftermodify and
                // takebaseinfo flags. Each field, tallyabstract included, still gets its own entry
                // row below.
                if("tallyabstract".equals(fieldNumber)) {
                    defaultAutoFillObj.set("syncaftermodify", cfgField.getBoolean("syncaftermodify"));
                    defaultAutoFillObj.set("takebaseinfo", cfgField.getBoolean("takebaseinfo"));
                }

                DynamicObject configEntity = new DynamicObject(configEntry.getDynamicObjectType());
                configEntity.set("field", cfgField);
                configEntity.set("takelastrow", cfgField.getBoolean("takelastrow"));
                configEntry.add(configEntity);
            }
            return defaultAutoFillObj;
        }
        return autoFillObj;
    }

    /**
     * 启用现金流量多币种控制
     *
     * @param tallyCompanyId   记账公司 ID
     * @param accountBookTypeId  账簿类型 ID
     * @param bookDate  账簿日期
     * @return 现金流量多币种控制是否开启
     */
    public static boolean enableCashFlowCurrency(Long tallyCompanyId, Long accountBookTypeId, Date bookDate) {
        // Missing inputs return false without calling the service, so an incomplete bill is
        // treated as control being off.
        if (isNullOrZero(tallyCompanyId)) {
            FrExceptionUtils.logInfo("tallyCompanyId is null or zero", logger);
            return false;
        }

        if (isNullOrZero(accountBookTypeId)) {
            FrExceptionUtils.logInfo("accountBookTypeId is null or zero", logger);
            return false;
        }

        if (bookDate == null) {
            FrExceptionUtils.logInfo("bookDate is null", logger);
            return false;
        }
        FrExceptionUtils.logInfo("enableCashFlowCurrency accept request,tallyCompanyId:"+tallyCompanyId+", accountBookTypeId:"
                +accountBookTypeId+", bookDate:"+bookDate, logger);
        // 开启状态
        boolean bizResult = false;
        try {
            // This is a remote call to the general-ledger GLSysParamQueryService. If it throws and
            // FrExceptionUtils.handle returns normally, bizResult stays false.
            bizResult = (Boolean) DispatchServiceHelper.invokeBizService("fi", "gl",
                    "GLSysParamQueryService", "enableCFOriginalCurrency",
                    new Object[] {tallyCompanyId, accountBookTypeId, bookDate});
        } catch (Exception e) {
            FrExceptionUtils.handle(e, logger);
        }
        FrExceptionUtils.logInfo("enableCashFlowCurrency invokeBizService GLSysParamQueryService result:"+bizResult, logger);
        return bizResult;
    }

    public static boolean isNullOrZero(Long longValue) {
        // The boxed value is compared with equals(0L), which avoids unboxing a null and also
        // treats a stored 0 as unset.
        return longValue == null || longValue.equals(0L);
    }

    public static boolean isCashAccount(DynamicObject row) {
        // The row must have an account set; isAccountNotNull can check this first. The result is
        // true if any one of the cash, bank or cash-equivalent flags is set.
        DynamicObject account = row.getDynamicObject("account");
        // 是否现金
        boolean isCash = account.getBoolean("iscash");
        // 是否银行账户
        boolean isBank = account.getBoolean("isbank");
        // 是否现金等价物
        boolean isCashEquivalent = account.getBoolean("iscashequivalent");
        if (!isCash && !isBank && !isCashEquivalent) {
            return false;
        }
        return true;
    }
    public static boolean isAccountNotNull(DynamicObject row) {
        DynamicObject account = row.getDynamicObject("account");
        // An account with id 0 counts as unset, the same as a null reference.
        if (account == null || account.getLong("id") == 0) {
            return false;
        }
        return true;
    }
}
