/*
 * Shows one restaurant's menu as a searchable, collapsible list, lets the user add and remove
 * dishes in the shared Basket singleton, and drives a checkout bar whose label and dimming reflect
 * zone, opening hours and basket ownership. initActions reads the fragment arguments, asks
 * MenuViewModel for address parameters on delivery orders, and builds the adapter. Every menu load
 * goes through getMenu to SearchMenuPresenter, which answers on onSearchMenuSuccess or
 * onSearchMenuFailed. The success path replaces currentRestaurant, refills adapterDataSet, renders
 * both headers, may clear a basket from an older menu and then recomputes checkout. Adapter
 * callbacks forward dish actions to the presenter, whose view callbacks update the data set and
 * checkout again.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu;

import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.BaseFragmentDrawerNavigatorActivity;
import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.data.dto.restaurant.TimesForReorderDTO;
import ie.welvitec.welvitec_android.databinding.FragmentMenuBinding;
import ie.welvitec.welvitec_android.databinding.ToolBarTitleBinding;
import ie.welvitec.welvitec_android.features.basket.view.BasketFragment;
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto;
import ie.welvitec.welvitec_android.features.manualaddressentry.view.PickRestaurantTypeFragment;
import ie.welvitec.welvitec_android.features.menu.view.MenuViewModel;
import ie.welvitec.welvitec_android.features.submitorder.view.SubmitOrderFragment;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.NewCardFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.Workflows;
import ie.welvitec.welvitec_android.fragment.basket.SelectedSectionItem;
import ie.welvitec.welvitec_android.fragment.concession_stores.ConcessionStoreListFragment;
import ie.welvitec.welvitec_android.fragment.menu.BrandNewMenuPopUp;
import ie.welvitec.welvitec_android.fragment.menu.DishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.EditDishComponentFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.MenuSectionAdapter;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.MenuSectionAdapterDataSet;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.DeliveryType;
import ie.welvitec.welvitec_android.model.net.DeliveryTypeKt;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.SearchMenuPresenter;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.presentation.view.SearchMenuMvpView;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.MenuHelper;
import ie.welvitec.welvitec_android.util.SeparatorDecoration;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE_COMBINATION;
import ie.welvitec.welvitec_android.view.LinearLayoutManagerWithSmoothScroller;
import ie.welvitec.welvitec_android.view.MenuAppBarScrollingViewBehavior;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class MenuFragment extends BaseFragment implements RestaurantsMvpView, SearchMenuMvpView {
    /**
     * Alpha for the checkout group and flags while checkout is disabled; ENABLED_ALPHA restores
     * them to fully opaque.
     */
    private static final float DISABLED_ALPHA = 0.6f; // 60%
    private static final float ENABLED_ALPHA = 1f;
    /**
     * Argument key for the Restaurant serialized as JSON with Gson; it is parsed both in
     * provideSearchMenuPresenter and in ifValidFragmentArgumentsThenExtract.
     */
    public static final String ARG_RESTAURANT = "restaurantData";
    /**
     * Argument key for the DeliveryAddressDto as JSON; goToBasket and openConcessionStores write
     * it back into outgoing bundles under the same key.
     */
    public static final String ARG_DEPRECATED_ADDRESS = "address";
    /**
     * Argument key for the delivery type int; readers fall back to the pickup type when it is
     * absent.
     */
    public static final String ARG_DELIVERY_TYPE = "deliveryType";
    /**
     * Argument key for the concession store id, read as a string in provideSearchMenuPresenter
     * with an empty default.
     */
    public static final String KEY_CONCESSION_STORE_ID = "concessionStoreId";

    /**
     * Restaurant presenter injected by tag with the weak presenter type; here it only delivers
     * onLoadMenuSuccess and onLoadRestaurantsSuccess and handles
     * clearBasketOnBrandNewMenuIfNeeded.
     */
    @InjectPresenter(tag = "restaurant_presenter", type = PresenterType.WEAK)
    RestaurantsPresenter mRestaurantPresenter;

    /**
     * Presenter for menu search and dish actions; it is created through provideSearchMenuPresenter
     * below, not with a default constructor.
     */
    @InjectPresenter
    SearchMenuPresenter mSearchMenuPresenter;

    @ProvidePresenter
    SearchMenuPresenter provideSearchMenuPresenter() {
        // Requires the fragment arguments to be set; the restaurant type falls back to -1 when the
        // key is missing.
        Bundle arguments = getArguments();
        int type = arguments.getInt("restaurant_type", -1);
        Restaurant restaurant = new Gson().fromJson(arguments.getString(ARG_RESTAURANT), Restaurant.class);
        String concessionStoreUuid = arguments.getString(KEY_CONCESSION_STORE_ID, "");
        return new SearchMenuPresenter(type, restaurant, concessionStoreUuid);
    }

    // region Fields.
    private FragmentMenuBinding binding;
    /**
     * Resolved from Koin when the fragment object is constructed, so it exists before onCreateView
     * attaches its observers.
     */
    private final MenuViewModel menuViewModel = KoinJavaComponent.<MenuViewModel>inject(MenuViewModel.class).getValue();
    /**
     * Filled only from the view model's address result; for pickup orders it keeps its default of
     * 0 and is not put in the login bundle.
     */
    private int deliveryLocationId;
    /**
     * Shown as the delivery toolbar title and passed to the menu header; it stays empty until the
     * address result arrives.
     */
    private String addressLine = "";
    private MenuSectionAdapter mAdapter;
    /**
     * Basket total recomputed by updateCheckout; goToBasket compares it with the minimum order, so
     * it is only current after updateCheckout has run.
     */
    protected double mSummPrice = 0;
    /**
     * Starts from the arguments without details and is replaced by the presenter's RestaurantInfo
     * on every successful menu search.
     */
    private RestaurantInfo currentRestaurant;
    /**
     * Survives view re-creation so initToolbar can restore the search text; getMenu always
     * searches with it.
     */
    protected String mLastSearchQuery = "";
    /**
     * Stops openDishComponentsScreen from opening the component screen twice; onResume clears it.
     */
    protected boolean mComponentScreenWasOpened = false;
    private int deliveryType;
    protected DeliveryAddressDto mAddress;
    /**
     * Created once in initAdapter and reused when the view is rebuilt, so expand states, query and
     * selections persist across re-creation.
     */
    private MenuSectionAdapterDataSet adapterDataSet;
    // endregion

    // region Lifecycle Methods.
    public MenuFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from view binding; the view model observers are attached before the
        // view is returned.
        binding = FragmentMenuBinding.inflate(inflater, container, false);
        attachToActivity();
        bindViewModel();
        return binding.getRoot();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        binding.svMenu.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves SearchView to perform its default submit action;
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke stores the query, pushes it into the data set and starts a new
                // presenter search.
                mLastSearchQuery = s;
                adapterDataSet.setQuery(s);
                getMenu();
                return false;
            }
        });

        // Tapping the collapsed search view expands it into an editable field.
        binding.svMenu.setOnClickListener(view -> binding.svMenu.setIconified(false));
        binding.svMenu.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            binding.svMenu.setIconified(!hasFocus);

            if (hasFocus)
                binding.mainAppbar.setExpanded(false, true);

            // Search counts as active while the field has focus or still holds text, so typing
            // "piz" and then tapping the list keeps the header, back arrow, drawer icon and logo
            // hidden even though the field itself is hidden.
            boolean searchActive = hasFocus || !TextUtils.isEmpty(binding.svMenu.getQuery());
            binding.menuHeaderView.setVisibility(searchActive ? View.GONE : View.VISIBLE);

            binding.svMenu.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            binding.ivBack.setVisibility(searchActive ? View.GONE : View.VISIBLE);
            binding.ivMenu.setVisibility(searchActive ? View.GONE : View.VISIBLE);
            binding.restaurantLogoHeaderView.setVisibility(searchActive ? View.GONE : View.VISIBLE);

            ((MenuAppBarScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) binding.listOfDishes
                    .getLayoutParams()).getBehavior()).setEnable(!hasFocus);
            // While the field has focus both the app bar scrolling behaviour and the header zoom
            // are switched off; the cast above requires the list's layout params to carry a
            // MenuAppBarScrollingViewBehavior.
            binding.listOfDishes.setIsZoomEnable(!hasFocus);
            // Re-enables search in the data set once search is fully inactive, undoing the disable
            // done by setSearchMode.
            if (!searchActive) adapterDataSet.setEnabledSearch(true);
        });
        binding.svMenu.setOnCloseListener(() -> {
            // Returning false lets SearchView clear and collapse itself as usual after the title
            // is restored.
            setToolbarTitle();
            return false;
        });

        binding.svMenu.setOnSearchClickListener(view -> removeToolbarTitle());

        // Restores a search after the view was rebuilt; setting the query fires onQueryTextChange,
        // which reapplies the filter and reloads the menu.
        if (!mLastSearchQuery.isEmpty()) {
            removeToolbarTitle();
            binding.svMenu.setQuery(mLastSearchQuery, true);
            binding.svMenu.setIconified(false);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // The view is inflated through FragmentMenuBinding in onCreateView instead of a layout id.
        return 0;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The same shimmer frame is handed to MenuSectionAdapter in initAdapter.
        binding.shimmerFrameLayout.startShimmer();
        TintBackgroundColor(getActivity(), binding.flags.getBackground(), R.color.primary);
    }

    private void bindViewModel() {
        // The calorie flag goes straight into the data set, so this observer expects
        // adapterDataSet to exist when a value is delivered.
        menuViewModel.getShouldDisplayCaloriesInformation().observe(getViewLifecycleOwner(), isEnabled ->
                adapterDataSet.setShouldDisplayCaloriesInformation(isEnabled)
        );

        // The result pair carries the address line first and the delivery location id second; the
        // title is rebuilt before the menu reload so it shows the new address.
        menuViewModel.getOnGetDeliveryAddressParametersSuccess().observe(getViewLifecycleOwner(), result -> {
            addressLine = result.getFirst();
            deliveryLocationId = result.getSecond();

            setToolbarTitle();
            getMenu();
        });
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // Logged before the argument check, so it is recorded even when the screen cannot load.
        EventTrackerUtils.logOpenRestaurantMenuScreen();

        // Without arguments no adapter or click listeners are set up.
        if (!ifValidFragmentArgumentsThenExtract()) {
            return;
        }
        // Only delivery orders request address parameters; pickup orders never receive the
        // observer result above.
        if(DeliveryTypeKt.isDeliveryType(deliveryType)) {
            menuViewModel.getDeliveryAddressParameters(mAddress);
        }
        initAdapter();
        setClickListeners();
        if (getActivity() != null) {
            // With at most one back stack entry there is nothing to return to, so the back arrow
            // is hidden.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                binding.ivBack.setVisibility(View.GONE);
            }
        }
    }

    private void setClickListeners() {
        binding.ivBack.setOnClickListener(v -> getActivity().onBackPressed());
        binding.ivMenu.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            // The drawer can only be opened when the host is a
            // BaseFragmentDrawerNavigatorActivity; for other hosts the tap does nothing.
            if (activity instanceof BaseFragmentDrawerNavigatorActivity)
                ((BaseFragmentDrawerNavigatorActivity) activity).onDrawerMenuClick();
        });

        // The restaurant status label doubles as the checkout button; goToBasket does its own
        // checks whatever the dimming shows.
        binding.statusRestaurant.setOnClickListener(view -> goToBasket());
    }

    private boolean ifValidFragmentArgumentsThenExtract() {
        // Returns true whenever a bundle exists, even if keys are missing; Gson returns null for a
        // null JSON string, so a missing address leaves mAddress null.
        if (getArguments() != null) {
            int type = getArguments().getInt("restaurant_type", -1);
            Restaurant restaurant = new Gson().fromJson(getArguments().getString(ARG_RESTAURANT), Restaurant.class);
            mAddress = new Gson().fromJson(getArguments().getString(ARG_DEPRECATED_ADDRESS), DeliveryAddressDto.class);
            deliveryType = getArguments().getInt(ARG_DELIVERY_TYPE, DeliveryType.PICKUP_TYPE.getType());
            // This first RestaurantInfo has no details yet; onSearchMenuSuccess replaces it with
            // the presenter's fuller copy.
            currentRestaurant = new RestaurantInfo(type, restaurant);
            return true;
        }
        else {
            Timber.e("No Arguments");
            return false;
        }
    }

    private void initAdapter() {
        binding.listOfDishes.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        // Keeps an existing data set so its state outlives a rebuilt view; only the layout manager
        // and adapter are recreated.
        if (adapterDataSet == null)
            adapterDataSet = new MenuSectionAdapterDataSet();
        menuViewModel.checkShouldDisplayCaloriesInformation();
        adapterDataSet.updateSectionStates();
        // Add, remove and dish taps are forwarded to SearchMenuPresenter, header taps toggle a
        // section locally, and the final listener switches the list into search mode.
        mAdapter = new MenuSectionAdapter(binding.shimmerFrameLayout, getContext(), adapterDataSet, new MenuSectionAdapter.Callback() {
            @Override
            public void onAddDishClicked(SectionItem sectionItem) {
                mSearchMenuPresenter.addSimpleDish(sectionItem);
            }

            @Override
            public void onRemoveDishClicked(SectionItem sectionItem) {
                mSearchMenuPresenter.removeDish(sectionItem);
            }

            @Override
            public void onDishClicked(SectionItem sectionItem, int position, boolean lastItem, int lastPosition) {
                // When the tapped dish is the last row the list is first scrolled to lastPosition.
                if(lastItem)
                    binding.listOfDishes.getRecyclerView().smoothScrollToPosition(lastPosition);
                mSearchMenuPresenter.onDishClick(sectionItem);
            }

            @Override
            public void headerClicked(Long sectionId, HeaderListItem.ExpandState expandState) {
                // Toggles the section: a collapsed one expands and an expanded one collapses; any
                // other state is ignored.
                if (expandState == HeaderListItem.ExpandState.Collapsed)
                    adapterDataSet.expandSection(sectionId);
                if (expandState == HeaderListItem.ExpandState.Expanded)
                    adapterDataSet.collapseSection(sectionId);
            }
        }, view -> setSearchMode());

        binding.listOfDishes.setAdapter(mAdapter);
        // Links the scrolling list to the logo header's zoom view and to the collapsing toolbar it
        // resizes.
        binding.listOfDishes.setZoomView(binding.restaurantLogoHeaderView.getZoomView());
        binding.listOfDishes.setHeaderContainer(binding.collapsingToolbarLayout);
        binding.listOfDishes.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        SeparatorDecoration decoration = new SeparatorDecoration(getActivity(), getResources().getColor(R.color.line_divider_color), 1f);
        binding.listOfDishes.getRecyclerView().addItemDecoration(decoration);

        // The default display width in pixels is handed to the adapter for laying out its rows.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mAdapter.setWidthList(size.x);
    }

    private void setSearchMode() {
        binding.svMenu.setVisibility(View.VISIBLE);
        binding.svMenu.setIconified(false);
        // Search is disabled in the data set here and re-enabled by the focus listener once search
        // becomes inactive.
        adapterDataSet.setEnabledSearch(false);
    }

    @Override
    protected void setToolbarTitle() {
        // While the last opened screen is login, phone number, new card, submit order or edit
        // component, the title is left alone and only submit order clears the navigation icon.
        if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(LoginSmsCodeFragment.class.getSimpleName()) ||
                mNavigationHandler.getLastOpenedFragmentTag().startsWith(UserPhoneNumberFragment.class.getSimpleName()) ||
                mNavigationHandler.getLastOpenedFragmentTag().startsWith(NewCardFragment.class.getSimpleName()) ||
                mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName()) ||
                mNavigationHandler.getLastOpenedFragmentTag().startsWith(EditDishComponentFragment.class.getSimpleName())) {
            if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())) {
                mToolbar.setNavigationIcon(null);
            }
        } else {
            super.setToolbarTitle();
            mToolbar.setTitle("");
            // This local binding shadows the fragment field and refers to the title layout; a
            // fresh title view is inflated and added to the toolbar on every call.
            ToolBarTitleBinding binding = ToolBarTitleBinding.inflate(LayoutInflater.from(requireActivity()));
            // Pickup shows a fixed, non-clickable title; delivery shows the underlined address,
            // and tapping it reopens the root address flow with deliveryLocationId, which requires
            // a MainActivity host.
            if(DeliveryTypeKt.isPickupType(deliveryType)) {
                binding.titleBar.setText(getString(R.string.Select_items_for_collection));
                binding.getRoot().setOnClickListener(null);
            } else {
                binding.titleBar.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                binding.titleBar.setText(addressLine);
                binding.titleBar.setOnClickListener((it) -> {
                    Workflows.openRootWithDeliveryAddress((MainActivity) getActivity(), deliveryLocationId);
                });
            }
            mToolbar.addView(binding.getRoot());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared toolbar is hidden while the menu is visible and overlaps the content; onStop
        // shows it again and reinstalls it as the action bar.
        mToolbar.setVisibility(View.GONE);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);

        // A search that is still open keeps the title hidden after returning to this screen.
        if (!mLastSearchQuery.isEmpty() || !binding.svMenu.isIconified())
            removeToolbarTitle();

        // Returning from the component screen allows it to open again, and the menu reload
        // refreshes selections changed on other screens.
        mComponentScreenWasOpened = false;
        getMenu();
    }

    @Override
    public void onStop() {
        super.onStop();
        mToolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    private void animShakeDish() {
        // Plays the zoom in and out animation on the basket dish icon to draw attention to a
        // non-empty basket.
        Animation shake = AnimationUtils.loadAnimation(WelvitecApplication.getContext(), R.anim.zoom_in_out);
        binding.dishImage.startAnimation(shake);
    }

    private void updateCheckout() {
        // Count and total are always read from the Basket singleton rather than from the adapter.
        int countBasket = Basket.getInstance().getProducts().size();
        mSummPrice = Basket.getInstance().getTotalProductsPrice();
        Long basketVirtualRestaurantId = null, basketPhysicalRestaurantId = null;

        // Requires currentRestaurant to be set; only the wrapped Restaurant may be null here.
        Restaurant restaurant = currentRestaurant.getRestaurant();
        String isoCurrency = null;
        Long virtualRestaurantId = null, physicalRestaurantId = null;
        if (restaurant != null) {
            isoCurrency = restaurant.getIsoCurrency();
            virtualRestaurantId = restaurant.getVirtualRestaurantId();
            physicalRestaurantId = restaurant.getPhysicalRestaurantId();
        }
        NumberFormat priceFormat = CurrencyUtil.Formatter.priceForCode(isoCurrency);
        binding.countSelectedItem.setText(countBasket + "");
        // Commas in the formatted total become dots, so a formatter output of "12,50" is shown as
        // "12.50".
        binding.allPrice.setText(priceFormat.format(mSummPrice).replaceAll(",", "."));

        // Without full restaurant information checkout stays disabled and the label step is
        // skipped.
        if (!currentRestaurant.haveFullInfo()) {
            setDisabledCheckout(true);
            return;
        }

        if (countBasket > 0)
            animShakeDish();

        // The label step enables or disables checkout. The different-restaurant rule at the end can
        // still override it.
        updateCheckoutLabel();

        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();
        if (basketRestaurant != null) {
            basketVirtualRestaurantId = basketRestaurant.getVirtualRestaurantId();
            basketPhysicalRestaurantId = basketRestaurant.getPhysicalRestaurantId();
        }

        // The basket counts as this restaurant's if either the virtual or the physical id matches;
        // for example basket 7/3 against menu 9/3 matches on the physical id and keeps the label's
        // decision.
        boolean basketRestaurantIsTheSameAsMenuRestaurant =
                basketVirtualRestaurantId != null && basketVirtualRestaurantId.equals(virtualRestaurantId);

        boolean physicalRestaurantsAreTheSame =
                basketPhysicalRestaurantId != null && basketPhysicalRestaurantId.equals(physicalRestaurantId);

        // A non-empty basket from another restaurant disables checkout even when the label step
        // enabled it; an empty basket leaves the label's decision.
        if (countBasket > 0 && !(basketRestaurantIsTheSameAsMenuRestaurant || physicalRestaurantsAreTheSame))
            setDisabledCheckout(true);
    }

    private void handleOpenStore() {
        // Checkout is enabled only when the basket has items and belongs to the same virtual
        // restaurant; an empty basket or a null menu id keeps it disabled.
        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();
        Long virtualRestaurantIdBasket = basketRestaurant == null ? null : basketRestaurant.getVirtualRestaurantId();
        Long virtualRestaurantIdMenu = currentRestaurant.getRestaurant().getVirtualRestaurantId();
        boolean isBasketRestaurantSameAsOpenedRestaurant = virtualRestaurantIdMenu != null
                && virtualRestaurantIdMenu.equals(virtualRestaurantIdBasket);
        int basketItemsCount = Basket.getInstance().getProducts().size();
        setDisabledCheckout(!(isBasketRestaurantSameAsOpenedRestaurant && basketItemsCount > 0));
    }

    private void handleClosedStore() {
        // Without details nothing changes here, so the label and dimming keep whatever they showed
        // before.
        if (currentRestaurant.getRestaurantDetails() != null) {
            RestaurantDetails details = currentRestaurant.getRestaurantDetails();

            // The restaurant type compared with 1 is passed as the flag for decoding the pickup
            // location codes.
            boolean isRestaurant = currentRestaurant.getType() == 1;
            PICKUP_TYPE_COMBINATION pickupLocationTypeCodes = PICKUP_TYPE_COMBINATION.fromValue(details.getPickupLocationTypeCodes(), isRestaurant);

            Boolean allowPreOrdersWithTableService = details.getAllowPreOrdersAndTableService();
            // A null setting counts as not allowing pre-orders.
            boolean allowPreOrder =
                    allowPreOrdersWithTableService != null && allowPreOrdersWithTableService;

            // A table-service-only store blocks pre-orders unless pre-orders with table service
            // are allowed.
            boolean isAvailableTableServiceLocations = (pickupLocationTypeCodes == PICKUP_TYPE_COMBINATION.TABLE_SERVICE_ONLY) && !allowPreOrder;

            List<TimesForReorderDTO> timesForPreorder = details.getTimesForPreorderIfConsist();
            // Pre-order needs at least one pre-order time and no table-service block; for example
            // times present but table-service only without the allowance gives the closed label
            // and disabled checkout.
            boolean canPreOrder = timesForPreorder != null
                            && !timesForPreorder.isEmpty()
                            && !isAvailableTableServiceLocations;

            setDisabledCheckout(!canPreOrder);
            binding.statusRestaurant.setText(canPreOrder ? getString(R.string.Preorder) : getString(R.string.CLOSED));
        }
    }

    private void updateCheckoutLabel() {
        // A null zone flag counts as inside the zone; being outside the zone takes priority over
        // the opening status.
        boolean userOutsideDeliveryZone = currentRestaurant.getRestaurant().getUserOutsideDeliveryZone() != null &&
                currentRestaurant.getRestaurant().getUserOutsideDeliveryZone();
        // A null open flag counts as closed, as in goToBasket.
        boolean restaurantOpen = Boolean.TRUE.equals(currentRestaurant.getRestaurant().getOpen());
        if (userOutsideDeliveryZone) {
            binding.statusRestaurant.setText(R.string.Cannot_Deliver);
            setDisabledCheckout(true);
        }
        else if (!restaurantOpen)
            handleClosedStore();
        else {
            binding.statusRestaurant.setText(R.string.Checkout);
            handleOpenStore();
        }
    }

    private void setDisabledCheckout(boolean isDisable) {
        // Only visuals change: disabled checkout dims the group and flags and shows topEmptyView,
        // enabled restores them.
        if (isDisable) {
            binding.groupCheckout.setAlpha(DISABLED_ALPHA);
            binding.flags.setAlpha(DISABLED_ALPHA);
            binding.topEmptyView.setVisibility(View.VISIBLE);
        }
        else {
            binding.groupCheckout.setAlpha(ENABLED_ALPHA);
            binding.flags.setAlpha(ENABLED_ALPHA);
            binding.topEmptyView.setVisibility(View.GONE);
        }
    }

    private void updateAdapter(Menu menu) {
        // Does nothing before initAdapter has created the data set; the query is taken from the
        // live search field text.
        if(adapterDataSet == null) return;
        adapterDataSet.setQuery(binding.svMenu.getQuery().toString());

        // Without full restaurant information the list is emptied and all selections are cleared.
        if (!currentRestaurant.haveFullInfo()) {
            adapterDataSet.updateSections(new ArrayList<>());
            adapterDataSet.clearSelectedItems();
            return;
        }
        adapterDataSet.updateSections(menu.getMenuSections());
        // Selections are rebuilt from the basket only when it belongs to this restaurant;
        // otherwise stale counts are cleared.
        if (isBasketCorrespondingToCurrentRestaurant()) {
            Map<Long, Integer> selectedItemsCount = new HashMap<>();
            List<SelectedSectionItem> basketProducts = Basket.getInstance().getProducts();
            // Counts basket entries per section item id, so a basket of A, B, A yields A to 2 and
            // B to 1.
            for (SelectedSectionItem item: basketProducts) {
                Long sectionItemId = item.getSectionItem().getId();
                if (!selectedItemsCount.containsKey(sectionItemId)) {
                    selectedItemsCount.put(sectionItemId, 0);
                }
                Integer count = selectedItemsCount.get(sectionItemId);
                selectedItemsCount.put(sectionItemId, count + 1);
            }
            adapterDataSet.updateSelectedItems(selectedItemsCount);
        }
        else
            adapterDataSet.clearSelectedItems();
    }

    private boolean isBasketCorrespondingToCurrentRestaurant() {
        Long restaurantMenuVirtualId, restaurantMenuPhysicalId;
        Restaurant restaurant = currentRestaurant.getRestaurant();
        if (restaurant != null) {
            restaurantMenuVirtualId = restaurant.getVirtualRestaurantId();
            restaurantMenuPhysicalId = restaurant.getPhysicalRestaurantId();
        }
        else {
            restaurantMenuVirtualId = null;
            restaurantMenuPhysicalId = null;
        }
        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();
        Long restaurantBasketVirtualId = basketRestaurant == null ? null : basketRestaurant.getVirtualRestaurantId();
        Long restaurantBasketPhysicalId = basketRestaurant == null ? null : basketRestaurant.getPhysicalRestaurantId();
        // Both the virtual and the physical ids must match, with two nulls counting as equal, so a
        // null menu restaurant matches only a basket restaurant with both ids null.
        return basketRestaurant != null && Objects.equals(restaurantBasketVirtualId, restaurantMenuVirtualId) &&
                Objects.equals(restaurantBasketPhysicalId, restaurantMenuPhysicalId);
    }

    public void getMenu() {
        // The answer arrives asynchronously through onSearchMenuSuccess or onSearchMenuFailed.
        mSearchMenuPresenter.searchMenu(mLastSearchQuery);
    }

    // region Button Click Actions
    void goToBasket() {
        // Leaves silently when the user is outside the delivery zone, and does nothing without a
        // restaurant and its details; otherwise it either shows the minimum order alert or stores
        // a copy of the restaurant in the basket and navigates on.
        Restaurant restaurant = currentRestaurant.getRestaurant();
        RestaurantDetails details = currentRestaurant.getRestaurantDetails();

        String isoCurrency = null;
        Boolean userOutsideDeliveryZone = null;
        // With no minimum order in the details the minimum stays 0, so the price check never
        // blocks.
        Double minPrice = 0.0;
        boolean hasDetails = true;
        boolean restaurantIsOpened = false, onlyPreorder = false;
        Restaurant restaurantItem = null;
        if (restaurant != null) {
            userOutsideDeliveryZone = restaurant.getUserOutsideDeliveryZone();
            Boolean open = restaurant.getOpen();
            restaurantIsOpened = open != null && open;
            isoCurrency = restaurant.getIsoCurrency();
            restaurantItem = Restaurant.from(restaurant);
        }
        if (details != null) {
            List<TimesForReorderDTO> timesForPreorder = details.getTimesForPreorderIfConsist();
            boolean canPreorder = timesForPreorder != null && timesForPreorder.size() > 0;
            // A closed restaurant with pre-order times sends only_preorder as true to the next
            // screen.
            onlyPreorder = !restaurantIsOpened && canPreorder;

            if (details.getMinOrder() != null)
                minPrice = details.getMinOrder();
        }
        else
            hasDetails = false;
        if (userOutsideDeliveryZone != null && userOutsideDeliveryZone)
            return;

        if (restaurantItem != null && hasDetails) {
            // Uses the total from the last updateCheckout; a 10.0 minimum against an 8.5 total
            // shows the alert and opens nothing.
            if (mSummPrice < minPrice) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.Alert)
                        .content(dialogMessage(getString(R.string.Minimum_order_for_this_restaurants_is),
                                CurrencyUtil.symbolFrom(isoCurrency), minPrice))
                        .positiveText(R.string.OK)
                        .show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(ARG_DEPRECATED_ADDRESS, new Gson().toJson(mAddress));
                bundle.putBoolean("only_preorder", onlyPreorder);
                bundle.putString("arg.iso.currency.code", isoCurrency);
                bundle.putDouble("min_price", minPrice);
                bundle.putInt("delivery_type", deliveryType);
                // The basket restaurant is replaced before either navigation branch, so it points
                // at this restaurant even if login is abandoned.
                Basket.getInstance().setRestaurant(restaurantItem);

                // An empty cookie sends the user to phone number entry, with the delivery location
                // id added only for delivery orders; otherwise the checkout is logged and the
                // basket opens.
                if (AppSettings.getInstance().getCookie().isEmpty()) {
                    bundle.putInt("nextPage", 5);
                    if(DeliveryTypeKt.isDeliveryType(deliveryType))
                        bundle.putInt("locationId", deliveryLocationId);
                    mNavigationHandler.openFragment(UserPhoneNumberFragment.class, bundle);
                } else {
                    EventTrackerUtils.logCheckout(restaurantItem.getName());
                    mNavigationHandler.openFragment(BasketFragment.class, bundle);
                }
            }
        }
    }
    // endregion Button Click Actions

    // region Messages.

    protected String dialogMessage(String message, String currencySymbol, Double minOrder) {
        // AppSettings fills the message with the three venue words plus the currency symbol and
        // minimum order.
        return AppSettings.getInstance()
                .convertString(message, getString(R.string.restaurant),
                        getString(R.string.cafe),
                        getString(R.string.store), currencySymbol, minOrder);
    }

    // endregion Messages.

    // region Server Callback Actions

    @Override
    public void onSearchMenuSuccess(Menu menu, RestaurantInfo restaurantInfo) {
        // The restaurant is replaced first so that updateAdapter and updateCheckout below read the
        // fresh details.
        currentRestaurant = restaurantInfo;
        mAdapter.setRestaurantDetails(restaurantInfo.getRestaurantDetails());

        // Search is enabled in the data set only while the search field lacks focus.
        boolean isHeaderGone = !binding.svMenu.hasFocus();
        adapterDataSet.setEnabledSearch(isHeaderGone);
        adapterDataSet.updateRestaurant(currentRestaurant.getRestaurant());
        updateAdapter(menu);
        binding.menuHeaderView.render(
                binding.listOfDishes.getRecyclerView(),
                adapterDataSet,
                restaurantInfo,
                addressLine
        );
        // The "#00" pattern pads numbers to two digits, so 7 is shown as "07".
        binding.restaurantLogoHeaderView.render(restaurantInfo.getRestaurantDetails(), new DecimalFormat("#00"));
        // Any basket clearing happens before updateCheckout, so the checkout bar reflects the
        // cleared basket.
        clearCurrentBasketIfMenuIsNotTheSame(menu, restaurantInfo.getRestaurant());
        updateCheckout();
    }

    @Override
    public void onSearchMenuFailed(Throwable e) {
        // After logging, the user sees an error message and the screen is closed.
        Timber.w(e, "It was not able to load menu");
        showUserMessage(dialogMessage(getString(R.string.Error_while_loading_restaurant_menu)), null, true);
        onClose();
    }
    // endregion Server Callback Actions

    // region Menu presenter callback
    @Override
    public void openDishComponentsScreen(SectionItem sectionItem, Restaurant restaurant) {
        // Ignores repeated requests until onResume resets the flag.
        if (mComponentScreenWasOpened) {
            return;
        }
        mComponentScreenWasOpened = true;
        // A null currency code is passed on as an empty string.
        String isoCurrencyCode = restaurant.getIsoCurrency() == null ?
                "" :
                restaurant.getIsoCurrency();
        removeToolbarTitle();
        Bundle bundle = new Bundle();
        bundle.putString("sectionItem", new Gson().toJson(sectionItem));
        bundle.putString("arg.iso.currency.code", isoCurrencyCode);
        bundle.putString("restaurant", new Gson().toJson(restaurant));
        mNavigationHandler.openFragment(DishComponentsFragment.class, bundle);
    }

    @Override
    public void showSelectItemError() {
        new MaterialDialog.Builder(getActivity()).title(R.string.Alert)
                .content(R.string.Sorry_This_item_wrong_Try_restaurant_application)
                .positiveText(R.string.Clear_Basket_and_Add)
                .onPositive((dialog, which) -> {
                    // The positive action opens the map screen as the root when a navigation
                    // handler exists.
                    if (mNavigationHandler != null) {
                        mNavigationHandler.openRootFragment(MapFragment.class, null);
                    }
                })
                .show();
    }

    @Override
    public void showUserOutsideDeliveryZoneError() {
        // The positive action opens the map root for address entry type 0 and the restaurant type
        // picker for any other type.
        new MaterialDialog.Builder(getActivity()).title(R.string.Alert)
                .content(dialogMessage(getString(R.string.Sorry_You_are_not_within_the_delivery_zone_for_this_restaurant_Please_check_your_location_on_the_map_screen)))
                .negativeText(R.string.Close)
                .positiveText(R.string.Go_to_Map_Screen)
                .onPositive((dialog, which) -> {
                    // 0: address is entered on the map
                    if (AppSettings.getInstance().getAppConfig().getAddressEntryType().intValue() == 0) {
                        mNavigationHandler.openRootFragment(MapFragment.class, null);
                    } else {
                        mNavigationHandler.openRootFragment(PickRestaurantTypeFragment.class, null);
                    }
                }).show();
    }

    @Override
    public void showRestaurantClosedError() {
        // Only informs; the single negative button just closes the dialog.
        new MaterialDialog.Builder(getActivity()).title(R.string.Alert)
                .content(dialogMessage(getString(R.string.Sorry_This_restaurant_is_currently_closed)))
                .negativeText(R.string.Cancel)
                .show();
    }

    @Override
    public void showBasketHaveOtherRestaurantError(SectionItem item) {
        new MaterialDialog.Builder(getActivity()).title(R.string.Alert)
                .content(dialogMessage(getString(R.string.You_cant_add_items_from_another_restaurant_while_basket_is_not_empty)))
                .positiveText(R.string.Clear_Basket_and_Add)
                .negativeText(R.string.Cancel)
                .onPositive((dialog, which) -> {
                    // Confirming empties the whole basket and then adds the dish again through
                    // addDish.
                    Basket.getInstance().clearBasket();
                    mSearchMenuPresenter.addDish(item);
                })
                .show();
    }

    @Override
    public void onSimpleDishAdded(long sectionItemId) {
        // The data set count changes first, then the checkout bar is recomputed from the basket.
        adapterDataSet.addSelectedItem(sectionItemId);
        updateCheckout();
    }

    @Override
    public void onDishRemoved(long sectionItemId) {
        // Mirrors onSimpleDishAdded for removal.
        adapterDataSet.removeSelectedItem(sectionItemId);
        updateCheckout();
    }

    @Override
    public void openConcessionStores(List<ConcessionStore> restaurants) {
        // Reuses this fragment's own argument bundle, adding the stores, address and delivery
        // type, and then replaces this fragment with the store list.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        arguments.putParcelableArrayList("concession_stores", new ArrayList<>(restaurants));
        arguments.putString(ARG_DEPRECATED_ADDRESS, new Gson().toJson(mAddress));
        arguments.putInt(ARG_DELIVERY_TYPE, getArguments().getInt(ARG_DELIVERY_TYPE, DeliveryType.PICKUP_TYPE.getType()));
        mNavigationHandler.closeAndOpenFragment(this, ConcessionStoreListFragment.class, true, arguments);
    }

    // endregion Menu presenter callback

    // region RestaurantPresenter delegate methods
    @Override
    public void onLoadMenuSuccess(Menu menu) {
        // Reloads the menu and clears the basket if the loaded menu differs from the current
        // restaurant's.
        getMenu();
        Restaurant currentMenuRestaurant = getCurrentMenuRestaurant();
        clearCurrentBasketIfMenuIsNotTheSame(menu, currentMenuRestaurant);
        showMenuUpdateToast();
    }

    private void showMenuUpdateToast() {
        Basket basket = Basket.getInstance();
        // Because clearing runs first, the toast appears only when the basket still has items,
        // that is when the menu was the same.
        if (basket.hasItems()) {
            Toast.makeText(getContext(), getString(R.string.The_menu_has_been_updated), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadRestaurantsSuccess(List<? extends Restaurant> restaurantsList) {
        // A new restaurant list only triggers a menu reload here.
        getMenu();
    }
    // endregion RestaurantPresenter delegate methods

    @Override
    public void onDestroy() {
        // Drops the view binding before the base class teardown.
        binding = null;
        super.onDestroy();
    }

    private void clearCurrentBasketIfMenuIsNotTheSame(Menu menu, Restaurant currentMenuRestaurant) {
        // Without a restaurant nothing is checked and the restaurant presenter is not called.
        if (currentMenuRestaurant == null) {
            return;
        }
        boolean isSameMenu = MenuHelper.isTheSameMenu(currentMenuRestaurant, menu.getId());
        // A different menu id reloads the menu and, if the basket has items, clears it and shows
        // the brand new menu popup.
        if (!isSameMenu) {
            getMenu();
            Basket basket = Basket.getInstance();
            if (basket.hasItems()) {
                basket.clearBasket();
                // The popup receives weak references to the context and lifecycle, and an empty
                // action for its button.
                new BrandNewMenuPopUp(new WeakReference<>(getContext()),
                        new WeakReference<>(getLifecycle())).create(() -> {}).show();
            }
        }
        // Runs for every non-null restaurant, whether or not the menu ids matched.
        mRestaurantPresenter.clearBasketOnBrandNewMenuIfNeeded(currentMenuRestaurant);
    }

    private Restaurant getCurrentMenuRestaurant() {
        // Returns null before currentRestaurant is set, which makes the basket check above a
        // no-op.
        return currentRestaurant != null ? currentRestaurant.getRestaurant() : null;
    }

    // endregion Lifecycle Methods.
}
