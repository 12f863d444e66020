/*
 * One menu section with its items and availability window strings; getAvailableTimesParsed turns
 * those strings into minute-of-day ranges, and withItems derives a copy holding a different item
 * list.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.util.ArrayList;
import java.util.List;

public class MenuSection {
    private Long id;
    private String name;
    private Integer availabilityMode;
    private List<String> availableTimes;
    private List<SectionItem> sectionItems;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAvailabilityMode() {
        return availabilityMode;
    }

    public List<String> getAvailableTimes() {
        return availableTimes;
    }

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    /** Each "HH:mm-HH:mm" as {startMinuteOfDay, endMinuteOfDay}. */
    public List<int[]> getAvailableTimesParsed() {
        // A null availableTimes yields an empty list. Example: "09:30-14:00" becomes {570, 840}.
        // An entry lacking '-' or ':' or holding non-numeric parts throws.
        List<int[]> result = new ArrayList<>();
        if (availableTimes != null) {
            for (String time : availableTimes) {
                String[] parts = time.split("-");
                result.add(new int[]{minuteOfDay(parts[0]), minuteOfDay(parts[1])});
            }
        }
        return result;
    }

    private static int minuteOfDay(String hhmm) {
        // Trimming lets spaces around the dash pass, e.g. " 14:00" gives 840; anything after a
        // second colon is ignored.
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public MenuSection withItems(List<SectionItem> items) {
        // Shallow copy: the new section shares the original's availableTimes list and takes the
        // given items list, leaving the original's items untouched.
        MenuSection copy = new MenuSection();
        copy.id = id;
        copy.name = name;
        copy.availabilityMode = availabilityMode;
        copy.availableTimes = availableTimes;
        copy.sectionItems = items;
        return copy;
    }
}
