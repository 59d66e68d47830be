/* Stand-in for the host platform's FilterBuilder: the AND of one QFilter per condition row, null when there is no row. */
package kd.bos.entity.filter;

import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

public class FilterBuilder {
    private final FilterCondition condition;
    private QFilter qFilter;

    public FilterBuilder(MainEntityType entityType, FilterCondition condition, boolean flag) {
        this.condition = condition;
    }

    public void buildFilter(boolean flag) {
        qFilter = null;
        for (FilterCondition.Row row : condition.getFilterRow()) {
            QFilter rowFilter = new QFilter(row.fieldName, row.compareType, row.value);
            qFilter = qFilter == null ? rowFilter : qFilter.and(rowFilter);
        }
    }

    public QFilter getQFilter() {
        return qFilter;
    }
}
