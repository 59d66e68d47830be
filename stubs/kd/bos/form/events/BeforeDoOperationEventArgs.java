/* Stand-in for the host platform's BeforeDoOperationEventArgs: the event before a form operation runs. */
package kd.bos.form.events;

public class BeforeDoOperationEventArgs {
}
