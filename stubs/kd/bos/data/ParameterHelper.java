/* Stand-in for the host platform's ParameterHelper: a user's list options, here a copy of the defaults. */
package kd.bos.data;

import java.util.HashMap;
import java.util.Map;

public class ParameterHelper {

    public static Map<String, Object> getListOptions(long userId, String billFormId, Map<String, Object> defaults, String x) {
        return new HashMap<>(defaults);
    }
}
