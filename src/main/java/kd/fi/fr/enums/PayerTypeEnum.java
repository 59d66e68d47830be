/*
 * The kinds of payee the free-choice bank-account form takes; the type is the entity each is.
 */
package kd.fi.fr.enums;

public enum PayerTypeEnum {

    SUPPLIER("bd_supplier"),
    CUSTOMER("bd_customer");

    private String type;

    PayerTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
