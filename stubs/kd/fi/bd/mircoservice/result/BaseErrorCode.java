/* Stand-in for the base-data module's BaseErrorCode: the plain base class of the error-code holders. */
package kd.fi.bd.mircoservice.result;

public class BaseErrorCode {
}
