/*
 * Searches one restaurant's menu and edits the shared basket for it. searchMenu loads the details
 * and the menu together, then either hands the view a concession store list or publishes the
 * filtered menu. The details it keeps are used later for the preorder check in addSimpleDish. Dish
 * taps reach addDish only after the checks in addSimpleDish pass.
 */
package ie.welvitec.welvitec_android.presentation;

import android.text.TextUtils;
import android.util.Pair;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.data.api.WelvitecApi;
import ie.welvitec.welvitec_android.data.dto.restaurant.TimesForReorderDTO;
import ie.welvitec.welvitec_android.fragment.basket.SelectedSectionItem;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.presentation.view.SearchMenuMvpView;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

@InjectViewState
public class SearchMenuPresenter extends MvpPresenter<SearchMenuMvpView> {
    private final WelvitecApi api = KoinJavaComponent.get(WelvitecApi.class);
    /**
     * Setting a new search disposes the previous one, so a slow older response cannot replace
     * newer results.
     */
    private final SerialDisposable search = new SerialDisposable();
    private final int type;
    private final Restaurant restaurant;
    private final String concessionStoreUuid;
    /**
     * Stays null until a load gets past the store check; until then, addSimpleDish sees no
     * preorder times.
     */
    private RestaurantDetails details;

    public SearchMenuPresenter(int type, Restaurant restaurant, String concessionStoreUuid) {
        this.type = type;
        this.restaurant = restaurant;
        this.concessionStoreUuid = concessionStoreUuid;
    }

    public void searchMenu(String query) {
        Long id = restaurant.getVirtualRestaurantId();
        // The result arrives only when both calls succeed; if either fails, onSearchMenuFailed is
        // called.
        search.set(Single.zip(api.getRestaurantDetails(id, concessionStoreUuid), api.getMenu(id, concessionStoreUuid), Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoaded(result.first, result.second, query), getViewState()::onSearchMenuFailed));
    }

    private void onLoaded(RestaurantDetails loaded, Menu menu, String query) {
        List<ConcessionStore> stores = loaded.getConcessionStores();
        // Stores are offered only when no store uuid was given; when one was given, the menu loads
        // normally.
        if (stores != null && !stores.isEmpty() && TextUtils.isEmpty(concessionStoreUuid)) {
            getViewState().openConcessionStores(stores);
            return;
        }
        details = loaded;
        RestaurantInfo info = new RestaurantInfo(type, restaurant);
        info.setRestaurantDetails(loaded);
        getViewState().onSearchMenuSuccess(filter(menu, query), info);
        // The next load of this menu then counts as the same menu.
        restaurant.setMenuId(menu.getId());
    }

    private static Menu filter(Menu menu, String query) {
        // A null or empty query returns the same menu object unchanged.
        if (TextUtils.isEmpty(query))
            return menu;
        // Matches a case-insensitive substring in the name or the description, so chic keeps
        // Chicken wrap. Sections left with no match are dropped, and the menu id is kept.
        String q = query.toLowerCase();
        List<MenuSection> sections = new ArrayList<>();
        for (MenuSection section : menu.getMenuSections()) {
            List<SectionItem> items = new ArrayList<>();
            for (SectionItem item : section.getSectionItems()) {
                if (contains(item.getName(), q) || contains(item.getDescription(), q))
                    items.add(item);
            }
            if (!items.isEmpty())
                sections.add(section.withItems(items));
        }
        return new Menu(menu.getId(), sections);
    }

    private static boolean contains(String text, String query) {
        // Null text never matches.
        return text != null && text.toLowerCase().contains(query);
    }

    public void onDishClick(SectionItem item) {
        // An item with any options opens its options screen instead of going into the basket.
        if (!item.getItemOptions().isEmpty())
            getViewState().openDishComponentsScreen(item, restaurant);
        else
            addSimpleDish(item);
    }

    public void addSimpleDish(SectionItem item) {
        Basket basket = Basket.getInstance();
        List<TimesForReorderDTO> preorderTimes = details == null ? null : details.getTimesForPreorderIfConsist();
        // The order of checks decides which error wins: closed with no preorder times comes first,
        // then outside the delivery zone, then a basket holding another restaurant's items. A null
        // open flag counts as closed, but a single preorder time is enough to pass. The third
        // check relies on addDish having set the basket's restaurant when the first unit was
        // added.
        if (!Boolean.TRUE.equals(restaurant.getOpen()) && (preorderTimes == null || preorderTimes.isEmpty()))
            getViewState().showRestaurantClosedError();
        else if (Boolean.TRUE.equals(restaurant.getUserOutsideDeliveryZone()))
            getViewState().showUserOutsideDeliveryZoneError();
        else if (basket.hasItems() && !Objects.equals(basket.getRestaurant().getVirtualRestaurantId(), restaurant.getVirtualRestaurantId()))
            getViewState().showBasketHaveOtherRestaurantError(item);
        else
            addDish(item);
    }

    /**
     * Runs no availability checks; callers that need them go through addSimpleDish.
     */
    public void addDish(SectionItem item) {
        Basket basket = Basket.getInstance();
        // Only the first unit sets the basket's restaurant, which is built with Restaurant.from.
        if (!basket.hasItems())
            basket.setRestaurant(Restaurant.from(restaurant));
        basket.addProduct(new SelectedSectionItem(item));
        getViewState().onSimpleDishAdded(item.getId());
    }

    public void removeDish(SectionItem item) {
        // The view hears about a removal only when a unit was actually removed.
        if (Basket.getInstance().removeProduct(item.getId()))
            getViewState().onDishRemoved(item.getId());
    }

    @Override
    public void onDestroy() {
        // Cancels any search still in flight, so its result never reaches the view.
        search.dispose();
    }
}
