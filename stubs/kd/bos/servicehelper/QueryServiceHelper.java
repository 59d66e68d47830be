/* Stand-in for the host platform's QueryServiceHelper: queries the in-memory store of BusinessDataServiceHelper. */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Comparator;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    /** The matches, sorted by the comma-separated order fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBy) {
        DynamicObjectCollection rows = new DynamicObjectCollection(new DynamicObjectType(entity));
        rows.addAll(Arrays.asList(BusinessDataServiceHelper.load(entity, fields, filters)));
        Comparator<DynamicObject> order = (a, b) -> 0;
        // Each order field is sorted ascending by its whole trimmed text, so "number desc" is read
        // as a field named "number desc", unlike the platform, which accepts asc or desc after a
        // field.
        for (String field : orderBy.split(",")) {
            String name = field.trim();
            order = order.thenComparing(row -> (Comparable) row.get(name), Comparator.nullsFirst(Comparator.naturalOrder()));
        }
        rows.sort(order);
        return rows;
    }

    public static boolean exists(String entity, QFilter[] filters) {
        return BusinessDataServiceHelper.load(entity, "", filters).length > 0;
    }
}
