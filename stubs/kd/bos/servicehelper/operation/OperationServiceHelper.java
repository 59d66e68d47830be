/*
 * Stand-in for the host platform's OperationServiceHelper. The host runs the operation set up on
 * the form; this keeps a line per call (key, entity, bill ids) and fails each bill not in the store.
 */
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OperationServiceHelper {

    /** The calls made, as "key entity [ids]", for the example and the tests to read. */
    public static final List<String> CALLS = new ArrayList<>();

    public static OperationResult executeOperate(String key, String entity, DynamicObject[] bills, OperateOption option) {
        OperationResult result = new OperationResult();
        List<Object> ids = new ArrayList<>();
        for (DynamicObject bill : bills) {
            ids.add(bill.getPkValue());
            if (BusinessDataServiceHelper.loadSingle(bill.getPkValue(), entity, "id") == null) {
                result.getAllErrorInfo().add(new OperateErrorInfo("bill " + bill.getPkValue() + " of " + entity + " is not saved"));
            }
        }
        CALLS.add(key + " " + entity + " " + ids);
        return result;
    }
}
