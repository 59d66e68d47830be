/* Stand-in for the host platform's QFilter: a condition on a property, with filters joined on by and/or; values compare by their text. */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    /** Each joined filter, after "AND" or "OR", taken in order. */
    private final List<Object[]> joined = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        joined.add(new Object[]{"AND", filter});
        return this;
    }

    public QFilter or(QFilter filter) {
        joined.add(new Object[]{"OR", filter});
        return this;
    }

    /** Whether the record matches this filter and the ones joined onto it. */
    public boolean test(DynamicObject record) {
        boolean result = matches(resolve(record));
        for (Object[] join : joined) {
            boolean other = ((QFilter) join[1]).test(record);
            result = "AND".equals(join[0]) ? result && other : result || other;
        }
        return result;
    }

    /** Follows a path a.b through referenced records; x.id on a field that holds a bare id is that id. */
    private Object resolve(DynamicObject record) {
        Object current = record;
        for (String name : property.split("\\.")) {
            if (current instanceof DynamicObject) {
                current = ((DynamicObject) current).get(name);
            } else if (!"id".equals(name)) {
                return null;
            }
        }
        return current;
    }

    private boolean matches(Object actual) {
        String text = String.valueOf(actual);
        // Only =, != and in are handled here; the host's QFilter also takes other compare types,
        // such as >, < and like.
        switch (cp.trim().toLowerCase()) {
            case "=":
                return text.equals(String.valueOf(value));
            case "!=":
                return !text.equals(String.valueOf(value));
            case "in":
                Collection<?> values = value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value;
                for (Object candidate : values) {
                    if (text.equals(String.valueOf(candidate))) {
                        return true;
                    }
                }
                return false;
            default:
                throw new IllegalArgumentException("unsupported compare type: " + cp);
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(property + " " + cp + " ");
        text.append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value));
        for (Object[] join : joined) {
            text.append(" ").append(join[0]).append(" (").append(join[1]).append(")");
        }
        return text.toString();
    }

    public String toSerializedString() {
        return JSON.toJSONString(toMap());
    }

    private Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("property", property);
        map.put("cp", cp);
        map.put("value", value);
        List<Map<String, Object>> nests = new ArrayList<>();
        for (Object[] join : joined) {
            Map<String, Object> nest = new LinkedHashMap<>();
            nest.put("op", join[0]);
            nest.put("filter", ((QFilter) join[1]).toMap());
            nests.add(nest);
        }
        map.put("nests", nests);
        return map;
    }
}
