/* Stand-in for the host platform's ListUserOption: a user's list options, with row merging. */
package kd.bos.entity.list.option;

import java.util.Map;

public class ListUserOption {
    private final Map<String, Object> options;

    public ListUserOption(Map<String, Object> options) {
        this.options = options;
    }

    public boolean isMergeRow() {
        return Boolean.TRUE.equals(options.get("mergeRow"));
    }

    public void setMergeRow(boolean mergeRow) {
        options.put("mergeRow", mergeRow);
    }
}
