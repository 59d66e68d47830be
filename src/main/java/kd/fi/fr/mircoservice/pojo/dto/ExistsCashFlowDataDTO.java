/*
 * The manual-tally existence request: the organization and the bookkeeping period, read from JSON
 * by ManualTallyValidator.
 */
package kd.fi.fr.mircoservice.pojo.dto;

public class ExistsCashFlowDataDTO {

    private Long orgId;
    private Long periodId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }
}
