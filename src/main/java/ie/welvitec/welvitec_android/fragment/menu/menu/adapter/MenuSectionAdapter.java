/*
 * Adapter for a restaurant menu list that mixes a search row, section headers, dishes, a calories
 * row and an empty row. Row count, row types and items all come from an
 * IMenuSectionsAdapterDataSet. The constructor registers this adapter as that data set's observer,
 * and each change report is turned into the matching RecyclerView notify call. Dish and header
 * clicks go to one Callback, with dish clicks also given the list's last position. A shimmer
 * loading view passed in is hidden the first time the whole data set changes.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.DishListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.IMenuSectionsAdapterDataSet;

public class MenuSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        IMenuSectionsAdapterDataSet.Observer{

    /**
     * Passed to each dish row as its image width; it stays 0 until setWidthList, so a bind before
     * that asks for a full image of width 0 and height 0.
     */
    int mWidthList = 0;

    public void setWidthList(int w) {
        this.mWidthList = w;
    }

    protected Context mContext;

    private View.OnClickListener onSearchClickListener;
    private IMenuSectionsAdapterDataSet dataSet;
    private MenuItemViewHolder.Callback dishItemCallback;
    private HeaderViewHolder.Callback headerItemCallback;
    private ShimmerFrameLayout shimmerFrameLayout;
    private RestaurantDetails restaurantDetails;

    /**
     * onSearchClickListener and restaurantDetails go to the search row, the shimmer layout is
     * managed by onDatasetChanged, and callback receives all dish and header clicks.
     */
    public MenuSectionAdapter(ShimmerFrameLayout shimmerFrameLayout, final Context context, IMenuSectionsAdapterDataSet dataSet, final Callback callback, View.OnClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
        this.dataSet = dataSet;
        this.mContext = context;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.dishItemCallback = new MenuItemViewHolder.Callback() {
            @Override
            public void onAddDishClicked(SectionItem item) {
                callback.onAddDishClicked(item);
            }

            @Override
            public void onRemoveDishClicked(SectionItem item) {
                callback.onRemoveDishClicked(item);
            }

            @Override
            public void onDishClicked(SectionItem item, int position, boolean last) {
                // getItemCount() - 1 is taken when the click happens, so it is the last index of
                // the whole list, search and header rows included.
                callback.onDishClicked(item, position, last, getItemCount() - 1);
            }
        };

        // The method reference binds to callback now, so header clicks always reach the callback
        // given here.
        this.headerItemCallback = callback::headerClicked;
        // Set before this adapter can be attached, since RecyclerView throws if this is changed
        // once observers are registered.
        setHasStableIds(false);
        // Registered last, after every field is set, so a change reported at once can already be
        // handled.
        dataSet.setObserver(this);
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.getItemType(position);
    }


    @Override
    public int getItemCount() {
        return dataSet.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the five data set type constants are accepted; any other value from getItemType
        // throws here.
        switch (viewType) {

            case IMenuSectionsAdapterDataSet.TYPE_SECTION_HEADER_ITEM: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_menu, parent, false);
                return new HeaderViewHolder(v, headerItemCallback);
            }
            case IMenuSectionsAdapterDataSet.TYPE_MENU_ITEM: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_view, parent, false);
                return new MenuItemViewHolder(v);
            }
            case IMenuSectionsAdapterDataSet.TYPE_SEARCH: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_search, parent, false);
                // The restaurant details are given when the holder is created and again on each
                // bind, so a later setRestaurantDetails reaches this holder too.
                return new SearchViewHolder(v, onSearchClickListener, restaurantDetails);
            }
            case IMenuSectionsAdapterDataSet.TYPE_CALORIES: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_menu_calories, parent, false);
                return new CaloriesInformationViewHolder(v);
            }
            case IMenuSectionsAdapterDataSet.TYPE_EMPTY: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_menu_empty, parent, false);
                return new EmptyViewHolder(v);
            }
            default:
                throw new RuntimeException("Invalid view type");
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header, dish and search rows take data here; calories and empty rows are fully set up
        // when they are created.
        if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_SECTION_HEADER_ITEM) {
            // The casts rely on the data set returning a HeaderListItem for header rows and a
            // DishListItem for dish rows; a mismatch throws ClassCastException.
            HeaderListItem headerItem = (HeaderListItem) dataSet.getItem(position);
            ((HeaderViewHolder) holder).updateView(headerItem);
        } else if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_MENU_ITEM) {
            DishListItem dishItem = (DishListItem) dataSet.getItem(position);
            ((MenuItemViewHolder) holder).setMenuItemData(dishItem, dishItemCallback, mWidthList);
        } else if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_SEARCH) {
            ((SearchViewHolder) holder).setRestaurantDetails(restaurantDetails);
        }
    }

    /**
     * Only position 0 is rebound, so the new details reach the search row only while it sits at
     * position 0.
     */
    public void setRestaurantDetails(RestaurantDetails restaurantDetails) {
        this.restaurantDetails = restaurantDetails;
        notifyItemChanged(0);
    }

    @Override
    public void onDatasetChanged() {
        // The loading shimmer is stopped and hidden the first time the data arrives, even when its
        // animation has already ended (animations off); on later changes this does nothing.
        if (shimmerFrameLayout != null && shimmerFrameLayout.getVisibility() == View.VISIBLE) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(int position) {
        // The single-item and range reports are passed on as given, so positions must be adapter
        // positions and the data set must already hold the change when it reports.
        notifyItemChanged(position);
    }

    @Override
    public void onItemsInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemsRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Outer listener for the list. It gets dish actions, the last index for dish clicks, and each
     * header's id and expand state from HeaderViewHolder.
     */
    public interface Callback {

        void onAddDishClicked(SectionItem clickedItem);

        void onRemoveDishClicked(SectionItem clickedItem);

        void onDishClicked(SectionItem clickedItem, int position, boolean lastItem, int lastPosition);

        void headerClicked(Long id, HeaderListItem.ExpandState expandState);
    }
}
