/* Stand-in for the host platform's ShowFormHelper: a list parameter for an entity, no form id set. */
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public class ShowFormHelper {

    public static ListShowParameter createShowListForm(String entity, boolean isLookUp, int f7Style) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setBillFormId(entity);
        parameter.setLookUp(isLookUp);
        return parameter;
    }
}
