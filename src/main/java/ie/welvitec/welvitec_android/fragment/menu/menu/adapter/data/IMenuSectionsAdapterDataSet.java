/*
 * A position-indexed list of typed rows built from menu sections: getItemType returns one of the
 * TYPE constants for a row, and a registered Observer hears about inserted, removed or changed
 * ranges, or a full reset.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

import java.util.List;

public interface IMenuSectionsAdapterDataSet {

    List<MenuSection> getSections();

    int getItemType(int position);

    Object getItem(int position);

    int getItemCount();

    void setObserver(Observer observer);

    int TYPE_MENU_ITEM = 1;
    int TYPE_SECTION_HEADER_ITEM = 2;
    int TYPE_EMPTY = 3;
    int TYPE_SEARCH = 4;
    int TYPE_CALORIES = 5;

    interface Observer {
        void onItemsRemoved(int position, int count);
        void onItemsInserted(int position, int count);
        void onItemChanged(int position);
        void onDatasetChanged();
    }
}
