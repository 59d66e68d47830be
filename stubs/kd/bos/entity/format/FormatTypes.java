/* Stand-in for the host platform's FormatTypes: the kinds of format the project asks for. */
package kd.bos.entity.format;

public enum FormatTypes {
    Number, Currency
}
