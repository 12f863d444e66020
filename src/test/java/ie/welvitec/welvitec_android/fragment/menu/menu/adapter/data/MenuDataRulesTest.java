/*
 * Plain unit tests of the menu list's data layer; no activity is involved. ExpandLogic.getState
 * picks Expanded, Collapsed or Hidden from an availability mode, time windows and a time zone.
 * MenuSectionAdapterDataSet turns sections into an ordered row list and reports each change to an
 * observer. The tests check those rows and observer calls across collapse, expand, selection and a
 * search being set and cleared.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import static ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.SectionState.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MenuDataRulesTest {
    static final long AT_1030_UTC = 1705314600000L; // 2024-01-15 10:30 UTC: 10:30 in Dublin, 05:30 in New York
    static final long MIN = 60_000;

    private static SectionState at(Integer mode, long time, String zone) {
        // The single window {600, 660} acts as minutes of the local day, 10:00 up to but not
        // including 11:00, as the cases below show.
        return ExpandLogic.getState(mode, Collections.singletonList(new int[]{600, 660}), zone, time);
    }

    @Test
    public void expandLogicFollowsModeWindowAndTimeZone() {
        String d = "Europe/Dublin";
        // Traced: mode null and mode 0 stay Expanded at 08:30. Mode 1 is Expanded at 10:00 but
        // Collapsed at 11:00 and in New York at 05:30. Mode 2 is Expanded at 10:59 (minute 659)
        // but Hidden at 09:59 (minute 599) and in New York.
        assertEquals(asList(Expanded, Expanded, Expanded, Collapsed, Collapsed, Expanded, Hidden, Hidden),
                asList(at(null, AT_1030_UTC - 120 * MIN, d), at(0, AT_1030_UTC - 120 * MIN, d),
                        at(1, AT_1030_UTC - 30 * MIN, d), at(1, AT_1030_UTC + 30 * MIN, d), at(1, AT_1030_UTC, "America/New_York"),
                        at(2, AT_1030_UTC + 29 * MIN, d), at(2, AT_1030_UTC - 31 * MIN, d), at(2, AT_1030_UTC, "America/New_York")));
    }

    private static String rows(MenuSectionAdapterDataSet set) {
        StringBuilder s = new StringBuilder();
        for (ListItem i : set.getItems())
            s.append(i instanceof HeaderListItem ? " H" + ((HeaderListItem) i).getMenuSection().getId()
                    : i instanceof DishListItem ? " D" + ((DishListItem) i).getSectionItem().getId() + "x" + ((DishListItem) i).getSelectedCount()
                    : " " + i.getClass().getSimpleName().charAt(0));
        return s.toString().trim();
    }

    @Test
    public void rowPositionsFollowExpandAndCollapse() {
        Gson g = new Gson();
        List<String> calls = new ArrayList<>();
        MenuSectionAdapterDataSet set = new MenuSectionAdapterDataSet();
        // The log records removals as -position,count, insertions as +position,count, changes as
        // ~position and a full reset as *.
        set.setObserver(new IMenuSectionsAdapterDataSet.Observer() {
            public void onItemsRemoved(int p, int c) { calls.add("-" + p + "," + c); }
            public void onItemsInserted(int p, int c) { calls.add("+" + p + "," + c); }
            public void onItemChanged(int p) { calls.add("~" + p); }
            public void onDatasetChanged() { calls.add("*"); }
        });
        set.setEnabledSearch(true);
        set.setShouldDisplayCaloriesInformation(true);
        set.updateRestaurant(g.fromJson("{\"timeZoneCode\":\"Europe/Dublin\",\"isoCurrency\":\"EUR\"}", Restaurant.class));
        set.updateSections(asList(g.fromJson("[{\"id\":1,\"sectionItems\":[{\"id\":11},{\"id\":12}]},{\"id\":2,\"sectionItems\":[{\"id\":21}]}]", MenuSection[].class)));
        assertEquals("S H1 D11x0 D12x0 H2 D21x0 C E", rows(set));
        set.collapseSection(1L);
        assertEquals("S H1 H2 D21x0 C E", rows(set));
        set.addSelectedItem(21L);
        set.expandSection(1L);
        assertEquals("S H1 D11x0 D12x0 H2 D21x1 C E", rows(set));
        set.collapseSection(2L);
        assertEquals("S H1 D11x0 D12x0 H2 C E", rows(set));
        // Traced: the first load resets the list (*). Collapsing section 1 changes its header at 1
        // and removes D11 and D12 from 2. The selection changes D21 at 3. Expanding section 1
        // inserts two rows at 2. Collapsing section 2 changes its header at 4 and removes D21 at
        // 5. Every position counts the leading S row.
        assertEquals(asList("*", "~1", "-2,2", "~3", "~1", "+2,2", "~4", "-5,1"), calls);
    }

    @Test
    public void clearedQueryGivesSectionsTheirStatesFromBeforeTheSearch() {
        Gson g = new Gson();
        MenuSectionAdapterDataSet set = new MenuSectionAdapterDataSet();
        set.updateRestaurant(g.fromJson("{\"timeZoneCode\":\"Europe/Dublin\"}", Restaurant.class));
        // Section 1 has mode 2 with no times, so outside a search it is Hidden. The search and
        // calorie flags stay off here, and no S or C row appears.
        set.updateSections(asList(g.fromJson("[{\"id\":1,\"availabilityMode\":2,\"availableTimes\":[],\"sectionItems\":[{\"id\":11}]},"
                + "{\"id\":2,\"sectionItems\":[{\"id\":21}]}]", MenuSection[].class)));
        set.collapseSection(2L);
        List<String> out = new ArrayList<>();
        for (String query : new String[]{"x", ""}) {
            set.setQuery(query);
            set.updateSectionStates();
            out.add(rows(set));
        }
        // During the query both sections show with their dishes. Once the query is cleared,
        // section 1 is hidden again and section 2 is back to its collapsed header.
        assertEquals(asList("H1 D11x0 H2 D21x0 E", "H2 E"), out);
    }
}
