/*
 * View binding for the fragment_menu layout. It holds the CoordinatorLayout root and looks up
 * sixteen child views once, at construction, so fragments can use the fields without repeated
 * searches. inflate creates the hierarchy and attaches it on request, while bind wraps an existing
 * root.
 */
package ie.welvitec.welvitec_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.view.MenuHeaderView;
import ie.welvitec.welvitec_android.view.RestaurantLogoHeaderView;
import ie.welvitec.welvitec_android.view.ZoomRecyclerView;

public final class FragmentMenuBinding {
    private final CoordinatorLayout rootView;

    /**
     * Each public final field is assigned once by the constructor and refers to a view inside
     * rootView.
     */
    public final TextView allPrice;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final TextView countSelectedItem;
    public final ImageView dishImage;
    public final View flags;
    public final LinearLayout groupCheckout;
    public final TextView ivBack;
    public final TextView ivMenu;
    public final ZoomRecyclerView listOfDishes;
    public final AppBarLayout mainAppbar;
    public final MenuHeaderView menuHeaderView;
    public final RestaurantLogoHeaderView restaurantLogoHeaderView;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final TextView statusRestaurant;
    public final SearchView svMenu;
    public final View topEmptyView;

    /**
     * Each lookup searches the whole hierarchy under the root. An id absent from the layout leaves
     * its field null rather than failing here, and the generic findViewById result is cast to the
     * field type, so a view of another class throws ClassCastException at this point.
     */
    private FragmentMenuBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        allPrice = rootView.findViewById(R.id.allPrice);
        collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
        countSelectedItem = rootView.findViewById(R.id.countSelectedItem);
        dishImage = rootView.findViewById(R.id.dishImage);
        flags = rootView.findViewById(R.id.flags);
        groupCheckout = rootView.findViewById(R.id.groupCheckout);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivMenu = rootView.findViewById(R.id.ivMenu);
        listOfDishes = rootView.findViewById(R.id.listOfDishes);
        mainAppbar = rootView.findViewById(R.id.mainAppbar);
        menuHeaderView = rootView.findViewById(R.id.menuHeaderView);
        restaurantLogoHeaderView = rootView.findViewById(R.id.restaurantLogoHeaderView);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout);
        statusRestaurant = rootView.findViewById(R.id.statusRestaurant);
        svMenu = rootView.findViewById(R.id.svMenu);
        topEmptyView = rootView.findViewById(R.id.topEmptyView);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root's layout_ attributes become layout
        // params for that parent type; the view is added manually only when attachToParent is
        // true, and a null parent then throws.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMenuBinding bind(View rootView) {
        // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
        // ClassCastException before a lookup runs.
        return new FragmentMenuBinding((CoordinatorLayout) rootView);
    }
}
