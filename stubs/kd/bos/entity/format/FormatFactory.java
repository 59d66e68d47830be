/* Stand-in for the host platform's FormatFactory: Number is grouped with two decimals; Currency puts the symbol in front. */
package kd.bos.entity.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatFactory {

    public static IFormat get(FormatTypes type) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        if (type == FormatTypes.Number) {
            return fo -> new DecimalFormat("#,##0.00", symbols);
        }
        return fo -> {
            DecimalFormat format = new DecimalFormat("#,##0.##########", symbols);
            format.setPositivePrefix(fo.getCurrencyFormat().getCurrencySymbols());
            format.setNegativePrefix("-" + fo.getCurrencyFormat().getCurrencySymbols());
            format.setMinimumFractionDigits(fo.getCurrencyFormat().getMinimumFractionDigits());
            return format;
        };
    }
}
