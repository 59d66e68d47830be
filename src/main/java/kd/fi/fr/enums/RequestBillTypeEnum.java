/*
 * Describes each kind of reimbursement or tally bill as a localized display name, a short type
 * value, the entity it is stored in, and the form that edits it. The type values "A" to "D" repeat
 * across entities, so a constant is found only by the value and entity pair in getTypeByVal.
 */
package kd.fi.fr.enums;

import kd.bos.dataentity.utils.StringUtils;
import kd.fi.fr.utils.MultiLangEnumBridge;

/**
 * Several constants share a form id, for example SALARYREQUEST and INSURANCEREQUEST both use
 * fr_salarypay_requestbill, so the form id alone does not identify a constant.
 */
public enum RequestBillTypeEnum{

    REIMPAYBILL(new MultiLangEnumBridge("总账付款报账单","RequestBillTypeEnum_1","fi-fr-common"),"reimpaybill","fr_glreim_paybill","fr_glreim_paybill"),
    SALARYREQUEST(new MultiLangEnumBridge("工资发放报账单","RequestBillTypeEnum_2","fi-fr-common"),"salaryrequest","fr_glreim_paybill","fr_salarypay_requestbill"),
    INSURANCEREQUEST(new MultiLangEnumBridge("五险一金缴纳报账单","RequestBillTypeEnum_3","fi-fr-common"),"insurancerequest","fr_glreim_paybill","fr_salarypay_requestbill"),
    TAXPAY(new MultiLangEnumBridge("税金缴纳报账单","RequestBillTypeEnum_4","fi-fr-common"),"taxpay","fr_glreim_paybill","fr_taxpay_requestbill"),
    APPLYBILL(new MultiLangEnumBridge("总账记账单","RequestBillTypeEnum_5","fi-fr-common"),"A","ssc_tallyapplybill","ssc_tallyapplybill"),
    SALARYPROVISION(new MultiLangEnumBridge("工资计提报账单","RequestBillTypeEnum_6","fi-fr-common"),"B","ssc_tallyapplybill","fr_salary_provision"),
    INSURANCEPROVISION(new MultiLangEnumBridge("五险一金计提报账单","RequestBillTypeEnum_7","fi-fr-common"),"C","ssc_tallyapplybill","fr_salary_provision"),
    TAXPROVISION(new MultiLangEnumBridge("税金计提报账单","RequestBillTypeEnum_8","fi-fr-common"),"D","ssc_tallyapplybill","fr_tax_provision"),
    NORMALRECEIPTBILL(new MultiLangEnumBridge("总账收款报账单","RequestBillTypeEnum_9","fi-fr-common"),"A","fr_glreim_recbill","fr_glreim_recbill"),
    SALARYSUBSTITUTERECEIPTBILL(new MultiLangEnumBridge("工资代垫收款报账单","RequestBillTypeEnum_10","fi-fr-common"),"B","fr_glreim_recbill","fr_salarysubstitute_bill"),
    FUNDSUBSTITUTERECEIPTBILL(new MultiLangEnumBridge("社保及福利代垫收款报账单","RequestBillTypeEnum_11","fi-fr-common"),"C","fr_glreim_recbill","fr_salarysubstitute_bill");


    private MultiLangEnumBridge bridge;
    private String value;
    private String entityId;
    private String formId;

    RequestBillTypeEnum(MultiLangEnumBridge bridge, String value, String entityId,String formId) {
        this.value = value;
        this.bridge = bridge;
        this.entityId = entityId;
        this.formId = formId;
    }

    public String getName()
    {
        // The display text is loaded from the bridge on each call rather than stored, so it
        // follows the current language.
        return this.bridge.loadKDString();
    }

    public String getValue() {
        return value;
    }

    public String getFormId() {
        return formId;
    }

    public String getEntityId() {
        return entityId;
    }

    /**
     * Both the value and the entity id must match. For example, ("B", "fr_glreim_recbill") returns
     * SALARYSUBSTITUTERECEIPTBILL while ("B", "ssc_tallyapplybill") returns SALARYPROVISION. With
     * no match, including a null value, it returns null, so callers must check.
     */
    public static RequestBillTypeEnum getTypeByVal(String value,String entityId) {
        for (RequestBillTypeEnum typeEnum : RequestBillTypeEnum.values()) {
            if (StringUtils.equals(typeEnum.getValue(),value) && StringUtils.equals(typeEnum.getEntityId(),entityId)) {
                return typeEnum;
            }
        }
        return null;
    }

}
