/* Stand-in for the host platform's SaveServiceHelper: puts records into the in-memory store, replacing those of the same id. */
package kd.bos.servicehelper.operation;

import java.util.LinkedHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {

    public static void save(DynamicObject[] records) {
        for (DynamicObject record : records) {
            BusinessDataServiceHelper.STORE.computeIfAbsent(record.getDynamicObjectType().getName(), n -> new LinkedHashMap<>())
                    .put(String.valueOf(record.getPkValue()), record);
        }
    }
}
