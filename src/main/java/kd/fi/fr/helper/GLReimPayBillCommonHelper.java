/*
 * Static helpers used by the general-ledger payment reimbursement bill (fr_glreim_paybill). They
 * read organization-level finance parameters through BaseDataHelper to decide whether a payer
 * account is required and whether a payment bill should push and save a receipt bill.
 * reimPayPushReimRec asks pushRec for that decision and runs the "pushandsaverec" operation only
 * when it is true. Other helpers check that a list selection covers a single bill and pass payee
 * bank account numbers through CheckUtils.bankNumberCheck.
 */
package kd.fi.fr.helper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.fi.fr.utils.BaseDataHelper;
import kd.fi.fr.utils.CheckUtils;

public class GLReimPayBillCommonHelper {
    private static final Log log = LogFactory.getLog(GLReimPayBillCommonHelper.class);

    /**
     * @description <p>付款账户是否必录，未取到参数时默认必录</p>
     * @param accountingorg
     * @return boolean
     */
    public static boolean isPayerActMustInput(DynamicObject accountingorg){
        // A null organization, or a parameter that is missing or not a Boolean, falls through to
        // true, so the account stays required by default.
        if(accountingorg != null){
            long orgId = accountingorg.getLong("id");
            Object paramValue = BaseDataHelper.getFrParam("payeractmustinput", orgId);
            if(paramValue instanceof Boolean){
                return (Boolean) paramValue;
            }
        }
        return true;
    }

    /**
     * 付款单推送收款单：只有当流程参数 同组织薪酬代垫付款协同生成收款 选中 并且参数 同组织薪酬代垫付款协同生成收款单据状态选择的状态和付款单状态一致 才协同生成收款
     * @param dataEntity
     * @param operationKey
     */
    public static void reimPayPushReimRec(DynamicObject dataEntity, String operationKey) {

        // The bill must already have an accounting organization; it supplies the org id used to
        // read the push parameters.
        DynamicObject accountOrg = dataEntity.getDynamicObject("accountingorg");
        long orgId = accountOrg.getLong("id");
        //判断是否可协同生成收款
        boolean pushRec = pushRec(dataEntity.getLong("id"), orgId, operationKey);
        OperationResult operationResult = null;
        if(pushRec) {
            // The operation runs on this bill in its own call, separate from the operation that
            // triggered this method.
            operationResult = OperationServiceHelper.executeOperate("pushandsaverec", "fr_glreim_paybill", new DynamicObject[]{dataEntity}, OperateOption.create());
        }
        // A failed push is only logged. Non-empty error messages are joined one per line, and
        // nothing is thrown, so the caller's operation still completes.
        if (operationResult != null && !operationResult.isSuccess()) {
            List<OperateErrorInfo> allErrorInfo = operationResult.getAllErrorInfo();
            StringBuilder sb = new StringBuilder();
            for (OperateErrorInfo errorInfo : allErrorInfo) {
                String message = errorInfo.getMessage();
                if(StringUtils.isNotEmpty(message)) {
                    sb.append(message).append("\n");
                }
            }
            if(sb.length()>0) {
                log.error("reimpay push reimrec error: " + sb);
            }
        }

    }

    /**
     * 判断是否可执行推送收款单
     * @param operationKey
     * @return
     */
    public static boolean pushRec(Long billId , Long orgId, String operationKey) {
        boolean pushRec = false;
        // The result is true only when three checks pass in order. The org_prepaid parameter must
        // be true. The prepaid_status parameter must equal operationKey. The stored condition must
        // be empty, build no filter, or match this bill.
        Object org_prepaid = BaseDataHelper.getFrParam("org_prepaid", orgId);
        String itemName = "同组织薪酬代垫付款协同生成收款";
        // A parameter that was never set counts as off.
        boolean orgPrepaid = org_prepaid != null && (boolean) org_prepaid;
        log.info(itemName+" = " + orgPrepaid);
        if(orgPrepaid){
            //拿到参数
            String prepaidStatus = (String)BaseDataHelper.getFrParam("prepaid_status", orgId);
            itemName = "同组织薪酬代垫付款协同生成收款单据状态";
            log.info(itemName+" = " + prepaidStatus);
            //判断状态一致
            if(StringUtils.equals(prepaidStatus,operationKey)){
                //拿到条件
                String conditionvalue = (String)BaseDataHelper.getFrParam("prepaid_conditionvalue", orgId);
                //存在
                if(StringUtils.isNotEmpty(conditionvalue)) {
                    // The condition is stored as CRCondition JSON. It is rebuilt against the
                    // fr_glreim_paybill metadata and turned into a query filter.
                    CRCondition condition = SerializationUtils.fromJsonString(conditionvalue, CRCondition.class);
                    FilterCondition filterCondition = condition.getFilterCondition();
                    MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType("fr_glreim_paybill");
                    FilterBuilder filterBuilder = new FilterBuilder(dataEntityType, filterCondition, true);
                    filterBuilder.buildFilter(false);
                    QFilter builderQFilter = filterBuilder.getQFilter();
                    // A condition that yields no filter places no restriction, so the push is
                    // allowed.
                    if (builderQFilter == null) {
                        itemName = "协同条件值";
                        log.info(itemName+" = null");
                        pushRec = true;
                    } else {
                        //条件是否满足
                        itemName = "协同条件值";
                        log.info(itemName+" = " + builderQFilter.toString());
                        // Adding an id filter turns the condition into a check on this one bill.
                        // The bill qualifies only if a saved row with this id satisfies the
                        // condition.
                        QFilter idFilter = new QFilter("id", "=", billId);
                        boolean exists = QueryServiceHelper.exists("fr_glreim_paybill", new QFilter[]{builderQFilter, idFilter});
                        if(exists) {
                            pushRec = true;
                        }else{
                            pushRec = false;
                        }
                    }
                }else{
                    //不存在表示条件为null，满足
                    pushRec = true;
                }

            }else{
                pushRec = false;
            }
        }else{
            pushRec = false;
        }
        return pushRec;
    }

    /**
     * @description <p>校验选中行是否单选</p>
     * @param args 操作参数
     * @param view 单据视图
     * @param selectedRows 单据选中行
     * @return boolean
     */
    public static boolean singleSelect(BeforeDoOperationEventArgs args, IFormView view, ListSelectedRowCollection selectedRows){
        // The set collects distinct primary keys, so several selected rows from the same bill
        // still count as one. The check stops at the second distinct key. An empty selection
        // returns true.
        Set<Object> selectIds = new HashSet<>(2);
        for(ListSelectedRow row : selectedRows){
            selectIds.add(row.getPrimaryKeyValue());
            if(selectIds.size() > 1){
                return false;
            }
        }
        return true;
    }
    /**
     * Normalizes payee account numbers in place on the given object; the caller must save it for
     * the change to persist. For a multi-payee bill, only the payment plan rows are processed and
     * the header field is left alone. Empty account numbers are skipped, so bankNumberCheck sees
     * only non-empty strings.
     */
    public static  void  CheckPayeeAccount(DynamicObject dynamicObject){//校验收款人银行账号
        boolean ismultipayee = dynamicObject.getBoolean("ismultipayee"); //是否多收款人
        String payeeaccount ="";
        if(ismultipayee){
            DynamicObjectCollection plans = dynamicObject.getDynamicObjectCollection("paymentplan");
            for (DynamicObject payPlan: plans) {
                payeeaccount = payPlan.getString("mutilpayeeaccount");
                if(StringUtils.isNotEmpty(payeeaccount)){
                    payPlan.set("mutilpayeeaccount",CheckUtils.bankNumberCheck(payeeaccount));
                }
            }
        }else{
            payeeaccount = dynamicObject.getString("payeeaccount");
            if(StringUtils.isNotEmpty(payeeaccount)){
                dynamicObject.set("payeeaccount",CheckUtils.bankNumberCheck(payeeaccount));
            }
        }
    }
}
