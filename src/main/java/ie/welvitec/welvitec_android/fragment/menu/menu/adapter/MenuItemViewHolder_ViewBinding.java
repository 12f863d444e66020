/*
 * Binds twelve views of a row into MenuItemViewHolder fields and clears them again. The
 * constructor looks each id up under the source view through ButterKnife's Utils, which fails when
 * a required view is absent and names the quoted field in the message. unbind nulls every field
 * and drops the target.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // The AsType lookups check the view's class as well as its presence, so thumbnailDishImage
    // must be an ImageView in the layout.
    target.thumbnailDishImage = Utils.findRequiredViewAsType(source, R.id.thumbnailDishImage, "field 'thumbnailDishImage'", ImageView.class);
    target.fullDishImage = Utils.findRequiredViewAsType(source, R.id.fullDishImage, "field 'fullDishImage'", ImageView.class);
    target.dishName = Utils.findRequiredViewAsType(source, R.id.dishName, "field 'dishName'", TextView.class);
    target.dishDescription = Utils.findRequiredViewAsType(source, R.id.dishDescription, "field 'dishDescription'", TextView.class);
    target.dishPrice = Utils.findRequiredViewAsType(source, R.id.dishPrice, "field 'dishPrice'", TextView.class);
    // Looked up without a type check and kept as a plain View, as selectedIndicatorRow is.
    target.quantityIconsContainer = Utils.findRequiredView(source, R.id.quantityIconsContainer, "field 'quantityIconsContainer'");
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.increaseQuantityIcon = Utils.findRequiredViewAsType(source, R.id.increaseQuantityIcon, "field 'increaseQuantityIcon'", ImageView.class);
    target.decreaseQuantityIcon = Utils.findRequiredViewAsType(source, R.id.decreaseQuantityIcon, "field 'decreaseQuantityIcon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.selectedIndicatorRow = Utils.findRequiredView(source, R.id.selectedIndicatorRow, "field 'selectedIndicatorRow'");
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target makes the binding single-use, so a second unbind throws
    // IllegalStateException; the local copy still lets the fields below be cleared.
    MenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's assignments, or a view stays referenced after unbind.
    target.thumbnailDishImage = null;
    target.fullDishImage = null;
    target.dishName = null;
    target.dishDescription = null;
    target.dishPrice = null;
    target.quantityIconsContainer = null;
    target.quantity = null;
    target.increaseQuantityIcon = null;
    target.decreaseQuantityIcon = null;
    target.arrow = null;
    target.selectedIndicatorRow = null;
    target.from = null;
  }
}
