/*
 * Inflates a layout with a logo image and an opening-times label, and fills both from a
 * restaurant's details each time render is called. The logo view is handed out through getZoomView
 * so that a zooming list can scale it.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

/** The restaurant's logo with its opening times. */
public class RestaurantLogoHeaderView extends FrameLayout {
    private final ImageView logo;
    private final TextView openingTimes;

    public RestaurantLogoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before findViewById runs, because both child views come from
        // it; the two final fields are set only here.
        inflate(context, R.layout.view_restaurant_logo_header, this);
        logo = findViewById(R.id.restaurantLogo);
        openingTimes = findViewById(R.id.openingTimes);
    }

    public View getZoomView() {
        return logo;
    }

    public void render(RestaurantDetails details, DecimalFormat format) {
        // A null or empty logo URL skips the Glide load, so the image view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(details.getLogoUrl()))
            Glide.with(logo).load(details.getLogoUrl()).into(logo);
        // Each of the four numbers goes through the caller's format. For example, a format that
        // pads to two digits turns open 11:0 and close 22:0 into "11:00 - 22:00".
        openingTimes.setText(format.format(details.getOpenHour()) + ":" + format.format(details.getOpenMinute())
                + " - " + format.format(details.getCloseHour()) + ":" + format.format(details.getCloseMinute()));
    }
}
