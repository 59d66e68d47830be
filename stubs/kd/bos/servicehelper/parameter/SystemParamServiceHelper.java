/* Stand-in for the host platform's SystemParamServiceHelper: application parameters per org, kept in memory. */
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.param.AppParam;

public class SystemParamServiceHelper {

    /** The values by "app/org/key"; tests clear it. */
    public static final Map<String, Object> PARAMS = new HashMap<>();

    public static Object loadAppParameterFromCache(AppParam param, String key) {
        return PARAMS.get(param + "/" + key);
    }

    /** To put data in: one parameter value of that application and org. */
    public static void setAppParameter(AppParam param, String key, Object value) {
        PARAMS.put(param + "/" + key, value);
    }
}
