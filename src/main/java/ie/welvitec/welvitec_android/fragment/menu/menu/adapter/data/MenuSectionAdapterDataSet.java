/*
 * Builds the flat row list for a sectioned menu screen and keeps it in step with section expand
 * states, search, the calories row and per-item selection counts. Every mutation updates state
 * first, then remapItems rebuilds items from scratch and hands the observer either a full reset or
 * the positions that changed, found by scanning the new list. Section states are keyed by section
 * id: new ids get a state from ExpandLogic in the restaurant's time zone, known ids keep theirs,
 * and a non-empty query forces Expanded. updateSectionStates does nothing until a restaurant is
 * set, and setQuery and updateRestaurant take effect only when it next runs.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import android.text.TextUtils;

import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuSectionAdapterDataSet implements IMenuSectionsAdapterDataSet {
    /**
     * Returned by the position lookups when a row is missing; observer notices are skipped for it.
     */
    private static final int NOT_FOUND = -1;

    /**
     * Lets each mutation choose which notice the observer gets after the rebuild; it is invoked
     * only when an observer is set.
     */
    private interface RemapFinishListener {
        void notifyObserverOnRemapFinished(Observer observer);
    }

    /**
     * sections keeps the source order, while items is the derived row list, rebuilt in full on
     * every remap and read by position.
     */
    private List<MenuSection> sections = new ArrayList<>();
    private final List<ListItem> items = new ArrayList<>();

    private boolean enabledSearch = false;
    private boolean shouldDisplayCaloriesInformation = false;
    private Map<Long, SectionState> sectionStates = new HashMap<>();
    /**
     * The states from before the current search, which the sections get back once the query is
     * cleared; null while there is no query.
     */
    private Map<Long, SectionState> statesBeforeSearch = null;
    private Restaurant restaurant = null;
    /**
     * Maps a menu item id to how many times it is selected; an absent key means zero, and no key
     * is left at zero because removing the last selection deletes it.
     */
    private Map<Long, Integer> selectedMenuItems = new HashMap<>();
    private NumberFormat formatPrice;
    private String query;

    private IMenuSectionsAdapterDataSet.Observer observer = null;

    /**
     * With no sections and both flags off this leaves just the trailing EmptyListItem, and no
     * observer is set yet, so nothing is notified.
     */
    public MenuSectionAdapterDataSet() {
        remapItems(Observer::onDatasetChanged);
    }

    @Override
    public List<MenuSection> getSections() {
        // Sections are read back from the header rows, so hidden sections are left out.
        List<MenuSection> menuSections = new ArrayList<>();

        for (ListItem item : items) {
            if(item instanceof HeaderListItem) {
                menuSections.add(((HeaderListItem) item).getMenuSection());
            }
        }

        return menuSections;
    }

    public void updateSections(List<MenuSection> sections) {
        // The list is held by reference, and rows are rebuilt only if a restaurant is already set.
        this.sections = sections;
        updateSectionStates();
    }

    public void setEnabledSearch(boolean enabledSearch) {
        this.enabledSearch = enabledSearch;

        // Every remap ends with an EmptyListItem, so after construction items is never empty and
        // this refreshes the states on each call.
        if(!items.isEmpty()) {
            updateSectionStates();
        }
    }

    public void setShouldDisplayCaloriesInformation(boolean shouldDisplayCaloriesInformation) {
        this.shouldDisplayCaloriesInformation = shouldDisplayCaloriesInformation;

        if(!items.isEmpty()) {
            updateSectionStates();
        }
    }

    public void updateSectionStates() {
        if(restaurant == null) {
            return;
        }

        // During a search, states are rebuilt from the saved pre-search map so forced Expanded
        // states are not carried over; e.g. A Collapsed, query "x" gives A Expanded with {A:
        // Collapsed} saved, and clearing the query restores Collapsed and drops the saved map.
        Map<Long, SectionState> currentSectionStates = statesBeforeSearch != null ? statesBeforeSearch : sectionStates;
        // A fresh map drops states of sections no longer in the list.
        sectionStates = new HashMap<>();
        for (MenuSection section : sections) {
            Long sectionId = section.getId();
            if (currentSectionStates.containsKey(sectionId)) {
                SectionState newSectionState = currentSectionStates.get(sectionId);

                // A non-empty query forces every section open, including ones that would otherwise
                // be hidden; the forced state is not kept once the query is cleared.
                if(!TextUtils.isEmpty(query)) {
                    newSectionState = SectionState.Expanded;
                }

                sectionStates.put(sectionId, newSectionState);
            }else {
                // A section seen for the first time gets its state from its availability mode and
                // parsed times, evaluated in the restaurant's time zone.
                SectionState newSectionState = ExpandLogic.getState(section.getAvailabilityMode(), section.getAvailableTimesParsed(), restaurant.getTimeZoneCode());

                if(!TextUtils.isEmpty(query)) {
                    newSectionState = SectionState.Expanded;
                }

                sectionStates.put(sectionId, newSectionState);
            }
        }
        // The saved map is passed along unchanged, so repeated updates within one search all start
        // from the same pre-search states.
        statesBeforeSearch = TextUtils.isEmpty(query) ? null : currentSectionStates;

        remapItems(Observer::onDatasetChanged);
    }

    public void expandSection(Long sectionId) {
        // Throws for an unknown or Hidden section before any state changes.
        checkIfSectionActionValid(sectionId);

        // Expanding an expanded section is a no-op with no notice.
        if(sectionStates.get(sectionId) == SectionState.Expanded) {
            return;
        }

        sectionStates.put(sectionId, SectionState.Expanded);
        // Positions come from the rebuilt list: the header is reported changed and the section's
        // dish rows are inserted right after it.
        remapItems((observer) -> {
            int sectionHeaderPosition = findHeaderItemPosition(sectionId);

            if(sectionHeaderPosition != NOT_FOUND) {
                observer.onItemChanged(sectionHeaderPosition);

                int sectionItemsCount = findSectionItemsCountForSection(sectionId);
                observer.onItemsInserted(sectionHeaderPosition + 1, sectionItemsCount);
            }
        });
    }

    public void collapseSection(Long sectionId) {
        checkIfSectionActionValid(sectionId);

        if(sectionStates.get(sectionId) == SectionState.Collapsed) {
            return;
        }
        sectionStates.put(sectionId, SectionState.Collapsed);

        // Counted before the rebuild, while the dish rows still follow the header; after
        // collapsing they are gone and the count would be zero.
        int sectionItemsCount = findSectionItemsCountForSection(sectionId);
        remapItems((observer) -> {
            int sectionHeaderPosition = findHeaderItemPosition(sectionId);
            if(sectionHeaderPosition != NOT_FOUND) {
                observer.onItemChanged(sectionHeaderPosition);
                observer.onItemsRemoved(sectionHeaderPosition + 1, sectionItemsCount);
            }
        });
    }

    private void checkIfSectionActionValid(Long sectionId) {
        if(!sectionStates.containsKey(sectionId)) {
            throw new RuntimeException("No section found");
        }

        if(sectionStates.get(sectionId) == SectionState.Hidden) {
            throw new RuntimeException("Invalid section action");
        }
    }

    public void updateRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        // No rebuild here; the new formatter reaches the dish rows at the next remap.
        this.formatPrice = restaurant != null ? CurrencyUtil.Formatter.priceForCode(restaurant.getIsoCurrency()) : null;
    }

    public void setQuery(String query) {
        // Only stored; it is applied by the next updateSectionStates.
        this.query = query;
    }

    public void addSelectedItem(Long itemId) {
        // A first selection starts the count at 1; two calls leave 2.
        if(!selectedMenuItems.containsKey(itemId)) {
            selectedMenuItems.put(itemId, 0);
        }

        int previousCount = selectedMenuItems.get(itemId);
        selectedMenuItems.put(itemId, previousCount + 1);

        // Only this item's row is reported; if its section is collapsed or hidden there is no row,
        // and the lookup instead rebuilds everything through updateSectionStates.
        remapItems((observer) -> {
            int selectedSectionItemPosition = findSectionItemPosition(itemId);

            if(selectedSectionItemPosition != NOT_FOUND) {
                observer.onItemChanged(selectedSectionItemPosition);
            }
        });
    }

    public void removeSelectedItem(Long itemId) {
        if(!selectedMenuItems.containsKey(itemId)) {
            // Ids that are not selected are ignored without a rebuild; a count of 1 removes the
            // key instead of storing 0.
            return;
        }

        int previousCount = selectedMenuItems.get(itemId);
        if(previousCount == 1) {
            selectedMenuItems.remove(itemId);
        }else {
            selectedMenuItems.put(itemId, previousCount - 1);
        }

        remapItems((observer) -> {
            int selectedSectionItemPosition = findSectionItemPosition(itemId);
            if(selectedSectionItemPosition != NOT_FOUND) {
                observer.onItemChanged(selectedSectionItemPosition);
            }
        });
    }

    public void clearSelectedItems() {
        selectedMenuItems.clear();
        remapItems(Observer::onDatasetChanged);
    }

    public void updateSelectedItems(Map<Long, Integer> selectedItems) {
        selectedMenuItems.clear();
        // Replaces every count with the entries of the given map, copied into the held map.
        selectedMenuItems.putAll(selectedItems);
        remapItems(Observer::onDatasetChanged);
    }

    /**
     * Row order: optional search row, then for each non-hidden section its header and, if
     * expanded, its dishes, then the optional calories row, and always a final EmptyListItem.
     */
    private void remapItems(RemapFinishListener remapFinishListener) {
        items.clear();

        if(enabledSearch) {
            items.add(new SearchListItem());
        }

        if(sections.size() > 0) {
            for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
                MenuSection section = sections.get(sectionIndex);
                SectionState sectionState = sectionStates.get(section.getId());

                if(sectionState != SectionState.Hidden) {
                    items.add(new HeaderListItem(section, HeaderListItem.ExpandState.fromSectionState(sectionState)));

                    if(sectionState == SectionState.Expanded) {
                        List<SectionItem> sectionItems = section.getSectionItems();
                        for (int n = 0; n < sectionItems.size(); n++) {
                            SectionItem sectionItem = sectionItems.get(n);
                            int countSelectedItem = selectedMenuItems.containsKey(sectionItem.getId()) ? selectedMenuItems.get(sectionItem.getId()) : 0;

                            // Only the last dish of the last section in the list is flagged; e.g.
                            // sections of 2 and 3 dishes flag just the third dish of the second,
                            // and nothing is flagged if that section is collapsed, hidden or
                            // empty.
                            boolean isLastItem = sectionIndex == sections.size() - 1 && n == sectionItems.size() - 1;
                            // The final argument tells whether the dish has any item options.
                            items.add(DishListItem.create(sectionItem, countSelectedItem, formatPrice, isLastItem, sectionItem.getItemOptions().size() > 0));
                        }
                    }
                }
            }
        }

        if(shouldDisplayCaloriesInformation) {
            items.add(new CaloriesInformationItem());
        }

        items.add(new EmptyListItem());

        // The listener runs after items is complete, so any positions it looks up are from the new
        // list.
        if(observer != null) {
            remapFinishListener.notifyObserverOnRemapFinished(observer);
        }
    }

    private int findHeaderItemPosition(long sectionId) {
        Integer position = findItemPositionSafe(item -> {
            if(item instanceof HeaderListItem) {
                return ((HeaderListItem) item).getMenuSection().getId().equals(sectionId);
            }

            return false;
        });

        // A missing header triggers a full rebuild through updateSectionStates, which sends a full
        // reset when a restaurant is set, and the caller then skips its own notices.
        if(position == null) {
            updateSectionStates();
        }

        return position != null ? position : NOT_FOUND;
    }

    private int findSectionItemPosition(long sectionItemId) {
        Integer position = findItemPositionSafe(item -> {
            if(item instanceof DishListItem) {
                return ((DishListItem) item).getSectionItem().getId().equals(sectionItemId);
            }

            return false;
        });

        if(position == null) {
            updateSectionStates();
        }

        return position != null ? position : NOT_FOUND;
    }

    private int findSectionItemsCountForSection(long sectionId) {
        // Counts consecutive dish rows after the header, stopping at the next non-dish row; with
        // no header the scan starts at 0, where no dish row can stand since each follows its
        // header, so the result is 0.
        int startPosition = findHeaderItemPosition(sectionId) + 1;
        int resultCount = 0;

        for(int n = startPosition; n < items.size(); n++) {
           ListItem item = items.get(n);
           if(item instanceof DishListItem) {
               resultCount++;
           }else {
               break;
           }
        }

        return resultCount;
    }

    interface Matcher {
        boolean matches(ListItem item);
    }

    /**
     * Returns the first matching index, or null when nothing matches, so absence is distinct from
     * position 0.
     */
    private Integer findItemPositionSafe(Matcher matcher) {
        for (int n = 0; n < items.size(); n++) {
            if(matcher.matches(items.get(n))) {
                return n;
            }
        }

        return null;
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);

        // The initial NOT_FOUND is never returned, because any unknown row type throws.
        int result = NOT_FOUND;
        if(item instanceof SearchListItem) {
            result = TYPE_SEARCH;
        }else if(item instanceof HeaderListItem) {
            result = TYPE_SECTION_HEADER_ITEM;
        }else if(item instanceof DishListItem) {
            result = TYPE_MENU_ITEM;
        }else if(item instanceof CaloriesInformationItem) {
            result = TYPE_CALORIES;
        } else if(item instanceof EmptyListItem) {
            result = TYPE_EMPTY;
        }else {
            throw new RuntimeException("Invalid item type");
        }

        return result;
    }

    /**
     * Returns the live list, which the next remap clears and refills.
     */
    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }
}
