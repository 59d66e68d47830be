/*
 * A profit center as id, number and name, built by ProfitCenterHelper.transferProfitCenterDTO.
 */
package kd.fi.fr.dto;

/**
 * Every field stays null until set; transferProfitCenterDTO fills all three and gives null, not a
 * partial DTO, for an array shorter than id, number, name.
 */
public class ProfitCenterDTO {

    private Long id;
    private String number;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
