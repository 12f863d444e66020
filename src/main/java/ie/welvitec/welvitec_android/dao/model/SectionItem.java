/*
 * Menu item inside a MenuSection; actualPrice and priceCanIncrease are primitives, so they read as
 * 0.0 and false when never set, while the boxed fields read as null.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.util.ArrayList;
import java.util.List;

public class SectionItem {
    private Long id;
    private String name;
    private String description;
    private double actualPrice;
    private Integer cellLayoutType;
    private String imageUrl;
    private boolean priceCanIncrease;
    private List<Object> itemOptions;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public Integer getCellLayoutType() {
        return cellLayoutType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getPriceCanIncrease() {
        return priceCanIncrease;
    }

    public List<Object> getItemOptions() {
        // A null options list becomes a new empty list on each call, so callers can iterate
        // without a null check, but additions to it are not kept.
        return itemOptions != null ? itemOptions : new ArrayList<>();
    }
}
