/*
 * Holds one SectionItem reference, fixed at construction and returned as is by getSectionItem.
 */
package ie.welvitec.welvitec_android.fragment.basket;

import ie.welvitec.welvitec_android.dao.model.SectionItem;

public class SelectedSectionItem {
    private final SectionItem sectionItem;

    public SelectedSectionItem(SectionItem sectionItem) {
        this.sectionItem = sectionItem;
    }

    public SectionItem getSectionItem() {
        return sectionItem;
    }
}
