/* Stand-in for the host platform's InteServiceHelper: every user has the default format settings. */
package kd.bos.servicehelper.inte;

import kd.bos.entity.format.FormatObject;

public class InteServiceHelper {

    public static FormatObject getUserFormat(long userId) {
        return new FormatObject();
    }
}
