/* Stand-in for the host platform's CollectionUtils of kd.bos.orm.util: the same checks as kd.bos.util's. */
package kd.bos.orm.util;

public class CollectionUtils extends kd.bos.util.CollectionUtils {
}
