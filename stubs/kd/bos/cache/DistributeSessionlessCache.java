/* Stand-in for the host platform's DistributeSessionlessCache: one region's values in memory, each gone after its timeout. */
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;

public class DistributeSessionlessCache {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    public void put(String key, Object value, int timeoutSeconds) {
        values.put(key, value);
        expiries.put(key, System.currentTimeMillis() + timeoutSeconds * 1000L);
    }

    public boolean contains(String key) {
        return expiries.containsKey(key) && expiries.get(key) > System.currentTimeMillis();
    }

    public Object get(String key) {
        return contains(key) ? values.get(key) : null;
    }
}
