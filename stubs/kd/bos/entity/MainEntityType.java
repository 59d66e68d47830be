/* Stand-in for the host platform's MainEntityType: the metadata of an entity, here only its name. */
package kd.bos.entity;

public class MainEntityType {
    private final String name;

    public MainEntityType(String name) {
        this.name = name;
    }
}
