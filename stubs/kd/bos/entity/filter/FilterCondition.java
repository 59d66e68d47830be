/* Stand-in for the host platform's FilterCondition: rows of field name, compare type (=, != or in) and value. */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterCondition {
    private List<Row> filterRow = new ArrayList<>();

    public List<Row> getFilterRow() {
        return filterRow;
    }

    public void setFilterRow(List<Row> filterRow) {
        this.filterRow = filterRow;
    }

    public static class Row {
        public String fieldName;
        public String compareType;
        public Object value;
    }
}
