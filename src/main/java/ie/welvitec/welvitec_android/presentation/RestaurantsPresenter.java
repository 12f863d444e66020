/*
 * Loads the restaurant list when the first view attaches. When a restaurant is opened, it can also
 * empty the basket and reload that restaurant's menu. Both subscriptions go into one
 * CompositeDisposable, which onDestroy disposes; anything added after that is disposed at once.
 */
package ie.welvitec.welvitec_android.presentation;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.Objects;

import org.koin.java.KoinJavaComponent;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.data.api.WelvitecApi;
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.util.MenuHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

@InjectViewState
public class RestaurantsPresenter extends MvpPresenter<RestaurantsMvpView> {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onFirstViewAttach() {
        disposables.add(KoinJavaComponent.get(UpdateRestaurantListUseCase.class).invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::onLoadRestaurantsSuccess, Timber::e));
    }

    public void clearBasketOnBrandNewMenuIfNeeded(Restaurant restaurant) {
        Basket basket = Basket.getInstance();
        Restaurant basketRestaurant = basket.getRestaurant();
        // Returns early unless the basket holds items from a restaurant with the same virtual id
        // and a different menu. For example, a basket from virtual restaurant 5 with menu 10,
        // opened again as 5 with menu 11, gets cleared. A null incoming menu id never counts as
        // the same menu, so it also clears the basket.
        if (!basket.hasItems() || basketRestaurant == null
                || !Objects.equals(basketRestaurant.getVirtualRestaurantId(), restaurant.getVirtualRestaurantId())
                || MenuHelper.isTheSameMenu(basketRestaurant, restaurant.getMenuId()))
            return;
        basket.clearBasket();
        disposables.add(KoinJavaComponent.get(WelvitecApi.class).getMenu(restaurant.getVirtualRestaurantId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::onLoadMenuSuccess, Timber::e));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }
}
