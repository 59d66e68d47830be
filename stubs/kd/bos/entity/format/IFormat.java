/* Stand-in for the host platform's IFormat: makes a java.text.Format from a user's settings. */
package kd.bos.entity.format;

import java.math.BigDecimal;
import java.text.Format;

public interface IFormat {
    Format getFormat(FormatObject formatObject);

    /** The host adjusts how a zero shows; here the text comes back as it is. */
    default String formatZeroPos(String text, BigDecimal value, CurrencyFormat currencyFormat) {
        return text;
    }
}
