/* Stand-in for the host platform's Plugin: the class name and type of a form plugin. */
package kd.bos.entity.plugin;

public class Plugin {
    private String className;
    private int type;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setType(int type) {
        this.type = type;
    }
}
