/* Stand-in for the host platform's BusinessDataServiceHelper: reads records from an in-memory store kept by entity name. */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    /** The store: entity name to its records by id text. SaveServiceHelper puts data in; tests clear it. */
    public static final Map<String, Map<String, DynamicObject>> STORE = new HashMap<>();

    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(new DynamicObjectType(entity));
    }

    public static DynamicObject[] load(String entity, String fields, QFilter[] filters) {
        List<DynamicObject> matches = new ArrayList<>();
        for (DynamicObject record : STORE.getOrDefault(entity, new LinkedHashMap<>()).values()) {
            boolean match = true;
            for (QFilter filter : filters) {
                match &= filter.test(record);
            }
            if (match) {
                matches.add(record);
            }
        }
        return matches.toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingle(Object pk, String entity, String fields) {
        return STORE.getOrDefault(entity, new LinkedHashMap<>()).get(String.valueOf(pk));
    }

    public static DynamicObject loadSingleFromCache(String entity, QFilter[] filters) {
        DynamicObject[] matches = load(entity, "", filters);
        return matches.length == 0 ? null : matches[0];
    }
}
