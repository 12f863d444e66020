/*
 * Makes a clickable text row: the constructor gives the whole row the shared click listener, then
 * shows the restaurant name as the hint through setRestaurantDetails, which can also refresh it
 * later.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public SearchViewHolder(View itemView, View.OnClickListener onClickListener, RestaurantDetails details) {
        super(itemView);
        itemView.setOnClickListener(onClickListener);
        setRestaurantDetails(details);
    }

    public void setRestaurantDetails(RestaurantDetails details) {
        // Null details leave the current hint. The row view must be a TextView, or the cast
        // throws.
        if (details != null) {
            ((TextView) itemView).setHint(details.getName());
        }
    }
}
