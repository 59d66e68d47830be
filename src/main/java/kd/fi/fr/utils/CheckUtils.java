/*
 * Checks on values entered on bills.
 */
package kd.fi.fr.utils;

public class CheckUtils {

    /**
     * The bank account number with its blanks (spaces, tabs, full-width spaces) taken out.
     */
    public static String bankNumberCheck(String bankNumber) {
        return bankNumber.replaceAll("[\\s\\u3000]", "");
    }
}
