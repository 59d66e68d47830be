/*
 * Reads the finance-sharing ("fr") application's parameters of an organization.
 */
package kd.fi.fr.utils;

import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class BaseDataHelper {

    /**
     * The "fr" parameter key of the org, or null when it has none.
     */
    public static Object getFrParam(String key, Long orgId) {
        return SystemParamServiceHelper.loadAppParameterFromCache(new AppParam("fr", orgId), key);
    }
}
