/*
 * Binds one dish row of a menu list. setMenuItemData reads the SectionItem from a DishListItem and
 * keeps it. It then fills the row from that dish: name, description, price, image, quantity
 * controls, the "from" tag and the arrow. It also points the row's three click listeners at a
 * Callback. Images are loaded with Glide from the dish URL plus appended size and quality query
 * parameters, with a shimmer drawable as placeholder. Because holders are recycled, most setters
 * set both the shown and the hidden state, so a reused row does not keep the previous dish's
 * values.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.DishListItem;

import java.text.NumberFormat;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the row's three user actions, each given the SectionItem read from the DishListItem
     * at click time; a row click also gets the adapter position and whether the item is the last
     * visible one.
     */
    public interface Callback {
        void onAddDishClicked(SectionItem clickedItem);

        void onRemoveDishClicked(SectionItem clickedItem);

        void onDishClicked(SectionItem clickedItem, int position, boolean lastItem);
    }

    /**
     * Added after the size and quality parameters only when the image URL ends with "gif".
     */
    private static final String GIF_IMAGE_PARAMS = "&fm=gif";

    @BindView(R.id.thumbnailDishImage)
    ImageView thumbnailDishImage;
    @BindView(R.id.fullDishImage)
    ImageView fullDishImage;
    @BindView(R.id.dishName)
    TextView dishName;
    @BindView(R.id.dishDescription)
    TextView dishDescription;
    @BindView(R.id.dishPrice)
    TextView dishPrice;
    @BindView(R.id.quantityIconsContainer)
    View quantityIconsContainer;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.increaseQuantityIcon)
    ImageView increaseQuantityIcon;
    @BindView(R.id.decreaseQuantityIcon)
    ImageView decreaseQuantityIcon;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.selectedIndicatorRow)
    View selectedIndicatorRow;
    @BindView(R.id.from)
    TextView from;

    /**
     * Readable names for the boolean taken by showOrMakeViewGone; VIEW_GONE leads to View.GONE,
     * not View.INVISIBLE, so a hidden view takes no space.
     */
    private static final boolean VIEW_VISIBLE = true;
    private static final boolean VIEW_GONE = false;

    /**
     * Dish from the latest bind whose DishListItem was not null; it is null before any bind and is
     * read back through getSectionItem.
     */
    private SectionItem sectionItem;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; until this runs the fields are null and each
        // setter below would fail.
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null DishListItem or a null SectionItem leaves every view as it was last bound. imageWidth
     * is used only by the full-width layout, as the requested image width.
     */
    public void setMenuItemData(DishListItem dishListItem, Callback callback, int imageWidth) {
        if (dishListItem != null) {
            sectionItem = dishListItem.getSectionItem();

            // Density is read once per bind and used only to size thumbnails.
            final float deviceDensity = getDeviceDensity(itemView.getContext());

            if (sectionItem != null) {
                setDishName(sectionItem.getName());
                setDishDescription(sectionItem.getDescription());
                setDishPrice(sectionItem.getActualPrice(), dishListItem.getFormatPrice());
                setItemImage(sectionItem, imageWidth, deviceDensity);
                setItemClickListener(dishListItem, callback);
                // A selected count of zero or less hides the quantity controls.
                showQuantityIcons(dishListItem.getSelectedCount());
                setFromTag(sectionItem);
                setArrowIconIfNeeded(dishListItem.isComplexMenu());
            }
        }
    }

    /**
     * Trims the name; a null or empty name gives empty text, but unlike the description the view
     * stays visible.
     */
    private void setDishName(String dishNameString) {
        if (!TextUtils.isEmpty(dishNameString) && dishNameString != null)
            dishName.setText(dishNameString.trim());
        else
            dishName.setText("");
    }

    // Cell layout types: 3 = no image, 2 = full-width image, 0 and 1 = thumbnail image
    private void setItemImage(SectionItem dishModel, int imageWidth, float deviceDensity) {
        // Type 3 hides both image views; any value outside 0 to 3 changes neither, so a recycled
        // row keeps whatever image visibility it had before.
        if (dishModel.getCellLayoutType().intValue() != 3) {
            // Full-width layout: the full image is shown or hidden by its URL, and the thumbnail
            // is always hidden.
            if (dishModel.getCellLayoutType().intValue() == 2) {
                setFullDishImage(dishModel.getImageUrl(), imageWidth);
                showOrMakeViewGone(thumbnailDishImage, VIEW_GONE);
            } else if (dishModel.getCellLayoutType().intValue() == 0 || dishModel.getCellLayoutType().intValue() == 1) {
                // Thumbnail layouts: the thumbnail is shown or hidden by its URL, and the full
                // image is always hidden.
                setThumbnailDishImage(dishModel.getImageUrl(), deviceDensity);
                showOrMakeViewGone(fullDishImage, VIEW_GONE);
            }
        } else {
            showOrMakeViewGone(fullDishImage, VIEW_GONE);
            showOrMakeViewGone(thumbnailDishImage, VIEW_GONE);
        }
    }


    private float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Height is the width divided by about 1.667 and truncated: width 1080 gives 1080 / 1.6666666
     * ≈ 648.00003, so "?h=648&w=1080&q=75". The string starts with "?" and is appended straight to
     * the image URL.
     */
    private String buildFullImageParams(int deviceWidth, boolean isGif) {
        final float aspectRatio = 1.6666666f;

        int height = (int) (deviceWidth / aspectRatio);

        String params = "?h=" + height + "&w=" + deviceWidth + "&q=75";
        if (isGif) {
            params += GIF_IMAGE_PARAMS;
        }
        return params;
    }

    /**
     * Side is 130 times the density, kept as a float, so the text carries a decimal: density 2.0
     * gives "?h=260.0&w=260.0&q=75", and density 2.625 gives 341.25 for both.
     */
    private String buildSmallImageParams(float deviceDensity, boolean isGif) {
        float imageWidthHeight = deviceDensity * 130f;
        String imageParams = "?h="
                + imageWidthHeight
                + "&w="
                + imageWidthHeight
                + "&q=75";
        if (isGif) {
            imageParams = imageParams + GIF_IMAGE_PARAMS;
        }
        return imageParams;
    }

    /**
     * A null or empty description hides the view with GONE so the row closes up; otherwise the
     * trimmed text is shown.
     */
    private void setDishDescription(String dishDesc) {
        if (!TextUtils.isEmpty(dishDesc) && dishDesc != null) {
            showOrMakeViewGone(dishDescription, VIEW_VISIBLE);
            dishDescription.setText(dishDesc.trim());
        } else {
            showOrMakeViewGone(dishDescription, VIEW_GONE);
        }
    }

    private void setDishPrice(double price, NumberFormat formatPrice) {
        dishPrice.setText(formatPrice.format(price));
    }

    private void setFullDishImage(String imageUrl, int deviceWidth) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
            showOrMakeViewGone(fullDishImage, VIEW_VISIBLE);
            // The GIF test runs on the URL before the parameters are added, and endsWith is
            // case-sensitive, so a URL ending in "GIF" gets no format parameter.
            imageUrl += buildFullImageParams(deviceWidth, imageUrl.endsWith("gif"));
            loadUrlIntoImageView(fullDishImage, imageUrl);
        } else {
            showOrMakeViewGone(fullDishImage, VIEW_GONE);
        }
    }

    private void setThumbnailDishImage(String imageUrl, float deviceDensity) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
            showOrMakeViewGone(thumbnailDishImage, VIEW_VISIBLE);
            // Same flow as the full image, but sized from the device density instead of the list
            // width.
            imageUrl += buildSmallImageParams(deviceDensity, imageUrl.endsWith("gif"));
            loadUrlIntoImageView(thumbnailDishImage, imageUrl);
        } else {
            showOrMakeViewGone(thumbnailDishImage, VIEW_GONE);
        }
    }

    /**
     * Each load gets a fresh shimmer placeholder. DiskCacheStrategy.ALL keeps both the fetched and
     * the resized image on disk. Clipping to the outline makes the picture follow the shape of the
     * view's outline.
     */
    private void loadUrlIntoImageView(ImageView imageView, String imageUrl) {
        Glide.with(itemView.getContext())
                .load(imageUrl)
                .apply(
                        new RequestOptions()
                                .placeholder(createShimmerDrawable())
                )
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageView);

        imageView.setClipToOutline(true);
    }

    private void setItemClickListener(final DishListItem dishListItem, final Callback callback) {
        // Listeners are replaced on every bind, so they always act on the current dish. The
        // position is read when the click happens, so it reflects moves since binding, and it is
        // RecyclerView.NO_POSITION (-1) if the holder has no adapter position.
        itemView.setOnClickListener(v -> callback.onDishClicked(dishListItem.getSectionItem(), getAdapterPosition(), dishListItem.isLastVisibleItem()));
        increaseQuantityIcon.setOnClickListener(v ->
                callback.onAddDishClicked(dishListItem.getSectionItem()));
        decreaseQuantityIcon.setOnClickListener(v ->
                callback.onRemoveDishClicked(dishListItem.getSectionItem()));
    }

    private void setQuantity(int quantity) {
        this.quantity.setText(String.valueOf(quantity));
    }

    /**
     * Hidden with INVISIBLE rather than GONE, so the row keeps its layout space; when hidden, the
     * quantity text is not updated and keeps its old number.
     */
    private void showQuantityIcons(int quantity) {
        if (quantity > 0) {
            quantityIconsContainer.setVisibility(View.VISIBLE);
            selectedIndicatorRow.setVisibility(View.VISIBLE);
            setQuantity(quantity);
        } else {
            quantityIconsContainer.setVisibility(View.INVISIBLE);
            selectedIndicatorRow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null view is ignored. The only case that skips setVisibility is a view that is already
     * VISIBLE and should stay shown; every other case sets VISIBLE or GONE.
     */
    private void showOrMakeViewGone(View view, boolean showView) {
        if (view != null) {
            if (view.getVisibility() != View.VISIBLE || !showView) {
                view.setVisibility(showView ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Left-to-right highlight over 1200 ms, base alpha 0.9 and highlight alpha 0.8, started
     * automatically so the placeholder animates without a start call.
     */
    private Shimmer buildShimmer() {
        return new Shimmer.AlphaHighlightBuilder()
                .setDuration(1200)
                .setBaseAlpha(0.9f)
                .setHighlightAlpha(0.8f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();
    }

    /**
     * A new drawable on each call, so each image load has its own animation.
     */
    private ShimmerDrawable createShimmerDrawable() {
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(buildShimmer());
        return shimmerDrawable;
    }

    private void setFromTag(SectionItem sectionItem) {
        // The "from" label is shown only when the item's price can increase; otherwise it is
        // removed with GONE.
        from.setVisibility(sectionItem.getPriceCanIncrease() ? View.VISIBLE : View.GONE);
    }

    private void setArrowIconIfNeeded(boolean arrowNeeded) {
        // INVISIBLE keeps the arrow's space, so text lines up in simple and complex menus alike.
        arrow.setVisibility(arrowNeeded ? View.VISIBLE : View.INVISIBLE);
    }

    public SectionItem getSectionItem() {
        return this.sectionItem;
    }
}
