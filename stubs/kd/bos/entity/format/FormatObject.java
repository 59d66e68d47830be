/* Stand-in for the host platform's FormatObject: a user's format settings, here only the currency format. */
package kd.bos.entity.format;

public class FormatObject {
    private final CurrencyFormat currencyFormat = new CurrencyFormat();

    public CurrencyFormat getCurrencyFormat() {
        return currencyFormat;
    }
}
