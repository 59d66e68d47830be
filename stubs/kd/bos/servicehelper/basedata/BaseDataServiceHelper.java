/* Stand-in for the host platform's BaseDataServiceHelper: the filter of the base data an org may use. */
package kd.bos.servicehelper.basedata;

import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {

    public static QFilter getBaseDataFilter(String entity, Long orgId) {
        return new QFilter("useorg.id", "=", orgId);
    }
}
