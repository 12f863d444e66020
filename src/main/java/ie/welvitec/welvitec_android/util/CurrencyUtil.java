/*
 * Turns ISO 4217 currency codes into a currency symbol or a price formatter, using US locale
 * conventions for both.
 */
package ie.welvitec.welvitec_android.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtil {

    public static String symbolFrom(String isoCurrency) {
        // A null code gives an empty symbol; an unknown code makes Currency.getInstance throw
        // IllegalArgumentException.
        return isoCurrency == null ? "" : Currency.getInstance(isoCurrency).getSymbol(Locale.US);
    }

    public static class Formatter {

        public static NumberFormat priceForCode(String isoCurrency) {
            // Uses two fixed decimals and no grouping, so 1234.5 prints as $1234.50 when the code
            // is null and the dollar default stays.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            if (isoCurrency != null) {
                format.setCurrency(Currency.getInstance(isoCurrency));
            }
            format.setGroupingUsed(false);
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            return format;
        }
    }
}
