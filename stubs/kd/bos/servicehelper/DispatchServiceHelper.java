/*
 * Stand-in for the host platform's DispatchServiceHelper, which calls other applications' services.
 * It answers the bd ProfitCenterService from the saved bd_profitcenter records (id, number, name,
 * org, enable "1"/"0", isdefault, bizunit) and the gl GLSysParamQueryService from the gl
 * application's parameters; any other service throws a KDException.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

@SuppressWarnings("unchecked")
public class DispatchServiceHelper {

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... args) {
        // The switch uses only the service and method names, so cloud and app appear only in the
        // error text, unlike the platform, which routes the call to that cloud and application's
        // service.
        switch (service + "." + method) {
            case "ProfitCenterService.enableProfitCenter":
                return enabled(args[0]);
            case "ProfitCenterService.batchEnableProfitCenter":
                Map<Long, Boolean> byOrg = new HashMap<>();
                for (Long orgId : (List<Long>) args[0]) {
                    byOrg.put(orgId, enabled(orgId));
                }
                return byOrg;
            case "ProfitCenterService.getDefaultProfitCenter":
                Map<String, String> centre = new HashMap<>();
                for (DynamicObject found : defaults(args[0])) {
                    centre.put("id", found.getString("id"));
                    centre.put("number", found.getString("number"));
                    centre.put("name", found.getString("name"));
                }
                return centre;
            case "ProfitCenterService.getProfitCenterIdsByOrg":
                return idsBy("org", (Set<Long>) args[0]);
            case "ProfitCenterService.getProfitCenterIdsByUnitMapping":
                return idsBy("bizunit", (Set<Long>) args[0]);
            case "ProfitCenterService.getPrefitCenterByMappingParam":
                return byMappingParam((Map<String, Object>) args[0]);
            case "GLSysParamQueryService.enableCFOriginalCurrency":
                Object value = SystemParamServiceHelper.loadAppParameterFromCache(new AppParam("gl", (Long) args[0]), "enablecforiginalcurrency");
                return Boolean.TRUE.equals(value);
            default:
                throw new KDException(new ErrorCode("bos.service.notfound", "no service " + cloud + "." + app + "." + service + "." + method));
        }
    }

    private static DynamicObject[] centres(String orgField, Object orgId, QFilter... more) {
        List<QFilter> filters = new ArrayList<>();
        filters.add(new QFilter(orgField + ".id", "=", orgId));
        Collections.addAll(filters, more);
        return BusinessDataServiceHelper.load("bd_profitcenter", "id, number, name", filters.toArray(new QFilter[0]));
    }

    private static boolean enabled(Object orgId) {
        return centres("org", orgId, new QFilter("enable", "=", "1")).length > 0;
    }

    private static DynamicObject[] defaults(Object orgId) {
        return centres("org", orgId, new QFilter("isdefault", "=", true));
    }

    private static Map<Long, List<Long>> idsBy(String orgField, Set<Long> orgIds) {
        Map<Long, List<Long>> result = new HashMap<>();
        for (Long orgId : orgIds) {
            List<Long> ids = new ArrayList<>();
            for (DynamicObject found : centres(orgField, orgId)) {
                ids.add(found.getLong("id"));
            }
            result.put(orgId, ids);
        }
        return result;
    }

    /** Each key's value is an org id; data maps the key to {org id text: [id, number, name]} of its default centre. */
    private static Map<String, Object> byMappingParam(Map<String, Object> params) {
        Map<String, Map<String, Object[]>> data = new HashMap<>();
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            DynamicObject[] found = defaults(param.getValue());
            if (found.length == 0) {
                missing.add(param.getKey());
            } else {
                Object[] centre = {found[0].getLong("id"), found[0].getString("number"), found[0].getString("name")};
                data.put(param.getKey(), Collections.singletonMap(String.valueOf(param.getValue()), centre));
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", missing.isEmpty() ? "1" : "0");
        answer.put("msg", missing.isEmpty() ? "" : "no default profit centre for " + missing);
        answer.put("data", data);
        return answer;
    }
}
