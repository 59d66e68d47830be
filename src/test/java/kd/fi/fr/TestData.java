/*
 * Builds records from alternating field names and values, saves them when asked, sets application
 * parameters per app and org, and empties the shared static record store, parameter map and
 * operation log.
 */
package kd.fi.fr;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

/** Puts records and parameters into the stand-ins, and clears them between tests. */
public class TestData {

    /**
     * An odd argument count reads past the array end and throws.
     */
    public static DynamicObject record(String entity, Object... namesAndValues) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    public static DynamicObject saved(String entity, Object... namesAndValues) {
        DynamicObject record = record(entity, namesAndValues);
        SaveServiceHelper.save(new DynamicObject[]{record});
        return record;
    }

    public static void param(String appId, Long orgId, String key, Object value) {
        SystemParamServiceHelper.setAppParameter(new AppParam(appId, orgId), key, value);
    }

    public static void clear() {
        BusinessDataServiceHelper.STORE.clear();
        SystemParamServiceHelper.PARAMS.clear();
        OperationServiceHelper.CALLS.clear();
    }
}
