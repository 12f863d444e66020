/*
 * Holds the data for one dish row. Only the static create factory sets the fields and the getters
 * only read them, so a changed count or flag needs a new item.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.SectionItem;

import java.text.NumberFormat;

public class DishListItem implements ListItem {
    private SectionItem sectionItem;
    private int selectedCount;
    private NumberFormat formatPrice;
    private boolean lastVisibleItem;
    private boolean complexMenu;

    /**
     * The NumberFormat is stored by reference, so every row built with the same format object
     * shares it and any change to it.
     */
    public static DishListItem create(SectionItem sectionItem, int selectedCount, NumberFormat formatPrice, boolean isLastItem, boolean isComplexMenu) {
        DishListItem item = new DishListItem();
        item.sectionItem = sectionItem;
        item.selectedCount = selectedCount;
        item.formatPrice = formatPrice;
        item.lastVisibleItem = isLastItem;
        item.complexMenu = isComplexMenu;
        return item;
    }

    public SectionItem getSectionItem() {
        return sectionItem;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public NumberFormat getFormatPrice() {
        return formatPrice;
    }

    public boolean isLastVisibleItem() {
        return lastVisibleItem;
    }

    public boolean isComplexMenu() {
        return complexMenu;
    }
}
