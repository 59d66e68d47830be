/*
 * Holds the default text, resource id and resource group of an enum constant's display name, so
 * the name is loaded through ResManager in the current language each time it is asked for.
 */
package kd.fi.fr.utils;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridge {

    private final String text;
    private final String resourceId;
    private final String group;

    public MultiLangEnumBridge(String text, String resourceId, String group) {
        this.text = text;
        this.resourceId = resourceId;
        this.group = group;
    }

    public String loadKDString() {
        return ResManager.loadKDString(text, resourceId, group);
    }
}
