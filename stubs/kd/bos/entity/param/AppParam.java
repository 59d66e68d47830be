/* Stand-in for the host platform's AppParam: an application and an org whose parameters are read. */
package kd.bos.entity.param;

public class AppParam {
    private final String appId;
    private final Long orgId;

    public AppParam(String appId, Long orgId) {
        this.appId = appId;
        this.orgId = orgId;
    }

    @Override
    public String toString() {
        return appId + "/" + orgId;
    }
}
