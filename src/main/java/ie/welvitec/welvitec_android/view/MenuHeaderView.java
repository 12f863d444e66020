/*
 * Compound header view that inflates its layout once in the constructor and fills the name and
 * address text views on each render call.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.MenuSectionAdapterDataSet;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;

/** The restaurant's name and the delivery address line, below the logo. */
public class MenuHeaderView extends LinearLayout {
    private final TextView name;
    private final TextView address;

    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_menu_header, this);
        name = findViewById(R.id.restaurantName);
        address = findViewById(R.id.addressLine);
    }

    public void render(RecyclerView list, MenuSectionAdapterDataSet dataSet, RestaurantInfo info, String addressLine) {
        // The info must already carry details, for example when haveFullInfo returns true;
        // otherwise getName is called on null.
        name.setText(info.getRestaurantDetails().getName());
        address.setText(addressLine);
        // A null or empty address hides the line and also removes its space.
        address.setVisibility(TextUtils.isEmpty(addressLine) ? GONE : VISIBLE);
    }
}
