/* Stand-in for the host platform's IFormView: the view of an open form. */
package kd.bos.form;

public interface IFormView {
}
