/*
 * Header entry for the menu list that pairs a section with how its header should look. ExpandState
 * narrows SectionState to the header's three display choices.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

public class HeaderListItem implements ListItem {

    public enum ExpandState {
        Collapsed, Expanded, Unavailable;

        /**
         * Hidden and null both map to Unavailable, because only Expanded and Collapsed have direct
         * counterparts.
         */
        public static ExpandState fromSectionState(SectionState state) {
            if (state == SectionState.Expanded) return Expanded;
            if (state == SectionState.Collapsed) return Collapsed;
            return Unavailable;
        }
    }

    private final MenuSection menuSection;
    private final ExpandState expandState;

    public HeaderListItem(MenuSection menuSection, ExpandState expandState) {
        this.menuSection = menuSection;
        this.expandState = expandState;
    }

    public MenuSection getMenuSection() {
        return menuSection;
    }

    public ExpandState getExpandState() {
        return expandState;
    }
}
