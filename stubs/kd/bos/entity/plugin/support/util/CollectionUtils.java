/* Stand-in for the host platform's CollectionUtils of kd.bos.entity.plugin.support.util: the same checks as kd.bos.util's. */
package kd.bos.entity.plugin.support.util;

public class CollectionUtils extends kd.bos.util.CollectionUtils {
}
