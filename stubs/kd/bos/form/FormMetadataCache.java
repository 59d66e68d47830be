/* Stand-in for the host platform's FormMetadataCache: a new FormConfig for each form id. */
package kd.bos.form;

public class FormMetadataCache {

    public static FormConfig getFormConfig(String formId) {
        return new FormConfig();
    }
}
