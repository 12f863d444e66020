/*
 * A RecyclerView view holder that only wraps the given item view, with no fields or binding of its
 * own.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CaloriesInformationViewHolder extends RecyclerView.ViewHolder {

    public CaloriesInformationViewHolder(View itemView) {
        super(itemView);
    }
}
