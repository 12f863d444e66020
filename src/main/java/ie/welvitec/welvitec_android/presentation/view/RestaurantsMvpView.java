/*
 * View callbacks for the restaurant list and for a reloaded menu. Under SkipStrategy, a view that
 * attaches after a result was sent never receives it.
 */
package ie.welvitec.welvitec_android.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;

@StateStrategyType(SkipStrategy.class)
public interface RestaurantsMvpView extends MvpView {

    void onLoadMenuSuccess(Menu menu);

    void onLoadRestaurantsSuccess(List<? extends Restaurant> restaurantsList);
}
