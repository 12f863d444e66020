/*
 * Commands the search presenter sends to its screen: search results, failures, navigation to dish
 * options or to concession stores, add and remove confirmations, and blocking errors. Under
 * SkipStrategy, each command reaches only the views attached when it is sent, and it is not
 * replayed after the screen is recreated.
 */
package ie.welvitec.welvitec_android.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;

@StateStrategyType(SkipStrategy.class)
public interface SearchMenuMvpView extends MvpView {

    void onSearchMenuSuccess(Menu menu, RestaurantInfo restaurantInfo);

    void onSearchMenuFailed(Throwable e);

    void openDishComponentsScreen(SectionItem sectionItem, Restaurant restaurant);

    void showSelectItemError();

    void showUserOutsideDeliveryZoneError();

    void showRestaurantClosedError();

    void showBasketHaveOtherRestaurantError(SectionItem item);

    void onSimpleDishAdded(long sectionItemId);

    void onDishRemoved(long sectionItemId);

    void openConcessionStores(List<ConcessionStore> restaurants);
}
