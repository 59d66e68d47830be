/*
 * Checks that an amount is shown with its symbol, thousands grouping and two decimals by default,
 * or with the given number of decimals, after a user is put into the request context.
 */
package kd.fi.fr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.entity.format.FormatObject;

class I18nCurrencyUtilTest {

    @Test
    void turnsAnAmountIntoDisplayText() {
        RequestContext.get().setUserId("1");
        assertEquals("$1,234.50", I18nCurrencyUtil.getI18nCurrencyDisplayName("$", new BigDecimal("1234.5")));
        assertEquals("¥5.00", I18nCurrencyUtil.getI18nCurrencyDisplayName(new FormatObject(), "¥", 2, new BigDecimal("5")));
    }
}
