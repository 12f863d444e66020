/*
 * Menu returned by WelvitecApi.getMenu: an id plus its sections. The no-argument constructor
 * leaves both null, and getMenuSections hands out the stored list itself.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.util.List;

public class Menu {
    private Long id;
    private List<MenuSection> menuSections;

    public Menu() {
    }

    public Menu(Long id, List<MenuSection> menuSections) {
        this.id = id;
        this.menuSections = menuSections;
    }

    public Long getId() {
        return id;
    }

    public List<MenuSection> getMenuSections() {
        return menuSections;
    }
}
