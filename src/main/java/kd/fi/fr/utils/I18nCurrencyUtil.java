/*
 * Formats a BigDecimal amount as display text. One overload uses the current user's number format
 * and puts the sign in front. The other uses the caller's FormatObject with the currency
 * formatter, after setting the sign and precision on it.
 */
package kd.fi.fr.utils;

import java.math.BigDecimal;

import kd.bos.context.RequestContext;
import kd.bos.entity.format.FormatFactory;
import kd.bos.entity.format.FormatObject;
import kd.bos.entity.format.FormatTypes;
import kd.bos.entity.format.IFormat;
import kd.bos.servicehelper.inte.InteServiceHelper;

public class I18nCurrencyUtil {

    public static String getI18nCurrencyDisplayName(String sign, BigDecimal decimal) {
        IFormat format = FormatFactory.get(FormatTypes.Number);
        FormatObject fo = InteServiceHelper.getUserFormat(RequestContext.get().getCurrUserId());
        String s = format.getFormat(fo).format(decimal);
        // formatZeroPos adjusts the formatted text s using the user's currency format. The sign is
        // then joined to the front with no separator, so a sign of "$" and a result of "1,234.50"
        // give "$1,234.50".
        String result = format.formatZeroPos(s, decimal, fo.getCurrencyFormat());
        return sign.concat(result);
    }

    public static String getI18nCurrencyDisplayName(FormatObject fo ,String sign, int precision, BigDecimal decimal) {
        // These setters change the currency format reached through fo, which the Currency
        // formatter then reads. For example, a precision of 2 prints an amount of 5 with at least
        // two fraction digits.
        fo.getCurrencyFormat().setCurrencySymbols(sign);
        fo.getCurrencyFormat().setMinimumFractionDigits(precision);
        return FormatFactory.get(FormatTypes.Currency).getFormat(fo).format(decimal);
    }
}
