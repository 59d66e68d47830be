/*
 * Looks up profit-center facts for finance organisations and turns the answers into DTOs or loaded
 * records. Most public methods check their input first, then call the "bd" ProfitCenterService
 * through DispatchServiceHelper and log both the request and the reply. The single-org enablement
 * check is the only one with a cache. It keeps a "true" entry per org in the shared "fi-fr"
 * sessionless cache through containsCache, getCache and putCache, all keyed by getProfitCenterKey.
 * Record lookups by id skip the service and load the "bd_profitcenter" entity directly.
 * isNullOrZero is the null-or-zero guard used throughout.
 */
package kd.fi.fr.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.plugin.support.util.CollectionUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.fi.fr.dto.ProfitCenterDTO;
import kd.fi.fr.mircoservice.util.FrExceptionUtils;

public class ProfitCenterHelper {

	private static Log logger = LogFactory.getLog(ProfitCenterHelper.class);

	/**
	 * 利润中心基础资料标识
	 */
	private final static String PROFIT_CENTER = "bd_profitcenter";

	/**
	 * 缓存
	 */
	private static final DistributeSessionlessCache cache = CacheFactory.getCommonCacheFactory()
			.getDistributeSessionlessCache("fi-fr");

	/**
	 * 判断当前财务组织是否启用了利润中心
	 *
	 * @param orgId
	 * @return
	 */
	public static boolean isEnableProfitCenter(Long orgId) {
		// org is null or zero
		if (isNullOrZero(orgId)) {
			// A null or 0 org never reaches the cache or the service and counts as not enabled.
			FrExceptionUtils.logInfo("orgId is null or zero", logger);
			return false;
		}
		FrExceptionUtils.logInfo("isEnableProfitCenter accept request,orgId:" + orgId, logger);
		// Only "true" is ever written to the cache, so a hit means enabled and skips the remote
		// call.
		boolean hasCached = containsCache(orgId);
		if (hasCached) {
			// get cache if contains
			String enable = getCache(orgId);
			// Any cached value other than "true" falls through to the service call below.
			if (!StringUtils.isEmpty(enable) && "true".equals(enable)) {
				return true;
			}
		}
		boolean enableProfitCenter = false;
		try {
			// The service reply is cast straight to Boolean and unboxed into the local flag.
			enableProfitCenter = (Boolean) DispatchServiceHelper.invokeBizService("bd", "bd", "ProfitCenterService",
					"enableProfitCenter", new Object[] { orgId });
			// A false result is never cached, so a disabled org queries the service on every call.
			// An org cached as enabled keeps reading true until its entry expires.
			if (enableProfitCenter) {
				// set cache if enable
				putCache(orgId, "true");
			}
		} catch (Exception e) {
			// If FrExceptionUtils.handle returns normally, the method falls back to the initial
			// false.
			FrExceptionUtils.handle(e, logger);
		}
		FrExceptionUtils.logInfo("isEnableProfitCenter invokeBizService enableProfitCenter result:" + enableProfitCenter,
				logger);
		return enableProfitCenter;
	}

	/**
	 * save to cache for enable via org
	 *
	 * @param orgId
	 * @param value
	 */
	private static void putCache(Long orgId, String value) {
		if (isNullOrZero(orgId)) {
			FrExceptionUtils.logInfo("orgId is null or zero", logger);
			return;
		}
		String key = getProfitCenterKey(orgId);
		// The timeout is 60*60*24 = 86400, which keeps an enabled flag for a day before the
		// service is asked again.
		cache.put(key, value, 60 * 60 * 24);// 一天
	}

	/**
	 * check contains via org from cache
	 *
	 * @param orgId
	 * @return
	 */
	private static boolean containsCache(Long orgId) {
		if (isNullOrZero(orgId)) {
			FrExceptionUtils.logInfo("orgId is null or zero", logger);
			return false;
		}
		String key = getProfitCenterKey(orgId);
		// The guard above means orgs 0 and null never produce a cache key.
		return cache.contains(key);
	}

	/**
	 * get cache via org
	 *
	 * @param orgId
	 * @return
	 */
	private static String getCache(Long orgId) {
		if (isNullOrZero(orgId)) {
			FrExceptionUtils.logInfo("orgId is null or zero", logger);
			return "";
		}
		String key = getProfitCenterKey(orgId);
		return (String) cache.get(key);
	}

	private static String getProfitCenterKey(Long orgId) {
		// For example, org 100 maps to the key "Org_ProfitCenter_Enable_100".
		return "Org_ProfitCenter_Enable_" + orgId;
	}

	/**
	 * 批量判断财务组织是否启用了利润中心
	 *
	 * @param orgIds
	 * @return
	 */
	public static Map<Long, Boolean> isEnableProfitCenters(List<Long> orgIds) {
		if (CollectionUtils.isEmpty(orgIds)) {
			FrExceptionUtils.logInfo("orgIds is empty", logger);
			return Collections.emptyMap();
		}
		FrExceptionUtils.logInfo("isEnableProfitCenters accept request,orgIds:" + orgIds, logger);
		// This pre-sized empty map is returned only when the call throws and handle returns.
		// Otherwise it is replaced by the service's own map, whose keys are whatever the service
		// supplies.
		Map<Long, Boolean> resultsMap = new HashMap<>(orgIds.size());
		try {
			resultsMap = (Map<Long, Boolean>) DispatchServiceHelper.invokeBizService("bd", "bd", "ProfitCenterService",
					"batchEnableProfitCenter", new Object[] { orgIds });
		} catch (Exception e) {
			FrExceptionUtils.handle(e, logger);
		}

		FrExceptionUtils
				.logInfo("isEnableProfitCenters invokeBizService batchEnableProfitCenter results:" + resultsMap, logger);
		return resultsMap;
	}

	/**
	 * 获取财务组织对应的默认的利润中心
	 *
	 * @param orgId
	 * @return
	 */
	public static Map<String, String> getDefaultProfitCenter(Long orgId) {
		if (isNullOrZero(orgId)) {
			FrExceptionUtils.logInfo("orgId is null or zero", logger);
			return Collections.emptyMap();
		}
		FrExceptionUtils.logInfo("getDefaultProfitCenter accept request,orgId:" + orgId, logger);
		// This is the fallback returned when the remote call fails and handle returns. A
		// successful call replaces it.
		Map<String, String> resultsMap = new HashMap<>(8);
		try {
			resultsMap = (Map<String, String>) DispatchServiceHelper.invokeBizService("bd", "bd", "ProfitCenterService",
					"getDefaultProfitCenter", new Object[] { orgId });
		} catch (Exception e) {
			FrExceptionUtils.handle(e, logger);
		}
		FrExceptionUtils.logInfo("getDefaultProfitCenter invokeBizService getDefaultProfitCenter result:" + resultsMap,
				logger);
		return resultsMap;
	}

	/**
	 * 获取多个财务组织下的利润中心
	 *
	 * @param orgIds
	 * @return
	 */
	public static Map<Long, List<Long>> getProfitCenterIdsByOrg(Set<Long> orgIds) {
		if (CollectionUtils.isEmpty(orgIds)) {
			FrExceptionUtils.logInfo("orgIds is empty", logger);
			return Collections.emptyMap();
		}
		FrExceptionUtils.logInfo("getProfitCenterIdsByOrg accept request,orgIds:" + orgIds, logger);
		// The fallback holds no entries, so a failed call looks the same as orgs that have no
		// profit centers.
		Map<Long, List<Long>> resultsMap = new HashMap<>(orgIds.size());
		try {
			resultsMap = (Map<Long, List<Long>>) DispatchServiceHelper.invokeBizService("bd", "bd",
					"ProfitCenterService", "getProfitCenterIdsByOrg", new Object[] { orgIds });
		} catch (Exception e) {
			FrExceptionUtils.handle(e, logger);
		}
		FrExceptionUtils
				.logInfo("getProfitCenterIdsByOrg invokeBizService getProfitCenterIdsByOrg results:" + resultsMap, logger);
		return resultsMap;
	}

	/**
	 * 依据映射参数获取默认的利润中心
	 *
	 * @param paramsMap
	 * @return
	 */
	public static Map<String, Map<String, Object[]>> getProfitCenterByMappingParams(Map<String, Object> paramsMap) {
		if (CollectionUtils.isEmpty(paramsMap)) {
			FrExceptionUtils.logInfo("paramsMap is empty", logger);
			return Collections.emptyMap();
		}
		FrExceptionUtils.logInfo("getProfitCenterByMappingParam accept request,paramMap:" + paramsMap, logger);
		Map<String,Object> resultsMap = new HashMap<>(8);
		try {
			resultsMap = (Map<String,Object>) DispatchServiceHelper.invokeBizService("bd", "bd",
					"ProfitCenterService", "getPrefitCenterByMappingParam", new Object[] { paramsMap });
		} catch (Exception e) {
			FrExceptionUtils.handle(e, logger);
		}
		// The reply is read as an envelope with "code", "msg" and "data". After a failed call the
		// map is empty, so code is null and the method returns null.
		String code = (String) resultsMap.get("code");
		// A "0" code is logged as an error together with the service's msg, but the "data" entry
		// is still returned to the caller.
		if ("0".equals(code)){
			String exceptionMsg = (String) resultsMap.get("msg");
			FrExceptionUtils.logError("getProfitCenterByMappingParam invokeBizService getPrefitCenterByMappingParam occur exception, msg:" + exceptionMsg, logger);
		}
		FrExceptionUtils
				.logInfo("getProfitCenterByMappingParam invokeBizService getPrefitCenterByMappingParam results:" + resultsMap, logger);
		return (Map<String, Map<String, Object[]>>) resultsMap.get("data");
	}

	/**
	 * map profit center
	 *
	 * @param value Object[]{id,number,name}
	 * @return
	 */
	public static ProfitCenterDTO transferProfitCenterDTO(Object[] value) {
		ProfitCenterDTO dto = null;
		// Only an array of exactly three elements is mapped, in the order id, number, name. For
		// example {1L, "P01", "Sales"} becomes a DTO, while a two-element array yields null.
		if (value != null && value.length == 3) {
			dto = new ProfitCenterDTO();
			dto.setId((Long) value[0]);
			dto.setNumber((String) value[1]);
			dto.setName((String) value[2]);
		}
		return dto;
	}

	/**
	 * map profit center
	 *
	 * @param profitcenter Object
	 * @return
	 */
	public static ProfitCenterDTO transferProfitCenterDTO(DynamicObject profitcenter) {
		ProfitCenterDTO dto = null;
		if (profitcenter != null) {
			dto = new ProfitCenterDTO();
			// The fields are read from the DynamicObject by property name. A null record gives a
			// null DTO.
			dto.setId(profitcenter.getLong("id"));
			dto.setNumber(profitcenter.getString("number"));
			dto.setName(profitcenter.getString("name"));
		}
		return dto;
	}

	/**
	 * 通过利润中心ID获取利润中心基础资料对象
	 *
	 * @param profitCenterId
	 * @return
	 */
	public static DynamicObject getProfitCenterById(Long profitCenterId) {
		if (!isNullOrZero(profitCenterId)) {
			// The record loads with id, number, name, status and enable. A null or 0 id returns
			// null without any query.
			return BusinessDataServiceHelper.loadSingle(profitCenterId, PROFIT_CENTER, "id, number, name, status, enable");
		}
		return null;
	}

	/**
	 * 通过利润中心基础资料的IDs获取利润中心基础资料对象
	 *
	 * @param profitCenterIds
	 * @return
	 */
	public static List<DynamicObject> getProfitCentersByIds(Set<Long> profitCenterIds) {
		if (kd.bos.util.CollectionUtils.isNotEmpty(profitCenterIds)) {
			// Null or empty id sets skip the query and return the immutable empty list below.
			DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(PROFIT_CENTER, "id, number, name, status, enable",
					new QFilter[] { new QFilter("id", "in", profitCenterIds) });
			if (dynamicObjects != null && dynamicObjects.length > 0) {
				List<DynamicObject> results = new ArrayList<>(dynamicObjects.length);
				// The loaded array is copied into a modifiable list sized to match.
				for (int i = 0; i < dynamicObjects.length; i++) {
					results.add(dynamicObjects[i]);
				}
				return results;
			}
		}
		return Collections.emptyList();
	}

	/**
	 * 获取多个组织下的利润中心（依据业务单元映射）
	 *
	 * @param orgIds
	 * @return
	 */
	public static Map<Long, List<Long>> getProfitCenterIdsByUnitMapping(Set<Long> orgIds) {
		if (CollectionUtils.isEmpty(orgIds)) {
			FrExceptionUtils.logInfo("orgIds is empty", logger);
			return Collections.emptyMap();
		}
		FrExceptionUtils.logInfo("getProfitCenterIdsByUnitMapping accept request,orgIds:" + orgIds, logger);
		// As with the other batch lookups, the empty map survives only if the remote call fails
		// and handle returns.
		Map<Long, List<Long>> resultsMap = new HashMap<>(orgIds.size());
		try {
			resultsMap = (Map<Long, List<Long>>) DispatchServiceHelper.invokeBizService("bd", "bd",
					"ProfitCenterService", "getProfitCenterIdsByUnitMapping", new Object[] { orgIds });
		} catch (Exception e) {
			FrExceptionUtils.handle(e, logger);
		}
		FrExceptionUtils
				.logInfo("getProfitCenterIdsByUnitMapping invokeBizService getProfitCenterIdsByUnitMapping results:" + resultsMap, logger);
		return resultsMap;
	}

	/**
	 * param is null or zero
	 *
	 * @param longValue
	 * @return
	 */
	public static boolean isNullOrZero(Long longValue) {
		// The comparison is by value through Long.equals, so a boxed 0L from any source counts as
		// zero.
		return longValue == null || longValue.equals(0L);
	}
}
