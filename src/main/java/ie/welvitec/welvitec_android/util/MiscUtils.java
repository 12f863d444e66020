/*
 * A name needs two or more characters after surrounding whitespace is trimmed.
 */
package ie.welvitec.welvitec_android.util;

public class MiscUtils {

    public static boolean isUserNameLongEnough(CharSequence name) {
        return name.toString().trim().length() >= 2;
    }
}
