/*
 * Plain RecyclerView view holder around the given view; it adds no fields or methods.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
