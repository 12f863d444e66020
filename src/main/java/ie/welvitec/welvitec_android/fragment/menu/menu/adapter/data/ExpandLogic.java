/*
 * Works out whether a menu section shows open, closed or not at all, from its availability mode
 * and its daily time windows. The public overload reads the clock and passes it to the
 * package-private overload, which takes the time explicitly.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Mode null/0: always expanded; 1: collapsed outside the windows; 2: hidden outside them.
 * Windows are {start, end) minutes of day in the restaurant's time zone.
 */
public class ExpandLogic {

    public static SectionState getState(Integer availabilityMode, List<int[]> availableTimesParsed, String timeZoneCode) {
        return getState(availabilityMode, availableTimesParsed, timeZoneCode, System.currentTimeMillis());
    }

    static SectionState getState(Integer availabilityMode, List<int[]> availableTimesParsed, String timeZoneCode, long nowMillis) {
        if (availabilityMode == null || availabilityMode == 0) {
            return SectionState.Expanded;
        }
        // An unrecognised zone code falls back to GMT.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneCode));
        now.setTimeInMillis(nowMillis);
        // For example, 13:45 gives 825. That minute matches a window {720, 900} but not {825,
        // 900}'s neighbour {900, 1020}, because each end is exclusive.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (int[] window : availableTimesParsed) {
            if (minute >= window[0] && minute < window[1]) {
                return SectionState.Expanded;
            }
        }
        return availabilityMode == 2 ? SectionState.Hidden : SectionState.Collapsed;
    }
}
