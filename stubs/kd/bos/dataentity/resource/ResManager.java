/* Stand-in for the host platform's ResManager: no language packs here, so the given text is the result. */
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

public class ResManager {

    public static String loadKDString(String text, String resourceId, String group, Object... args) {
        return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
