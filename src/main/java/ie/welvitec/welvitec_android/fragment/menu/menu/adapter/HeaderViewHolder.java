/*
 * Shows a section header row and reports taps on it. updateView stores the bound HeaderListItem
 * and writes the section name and an expand marker. The click listener, set once in the
 * constructor, reads whichever item was bound last and passes that item's section id and expand
 * state to the Callback.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem.ExpandState;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public interface Callback {
        void headerClicked(Long id, ExpandState state);
    }

    private final TextView sectionName;
    private final TextView sectionExpandState;
    private HeaderListItem item;

    public HeaderViewHolder(View itemView, Callback callback) {
        super(itemView);
        sectionName = itemView.findViewById(R.id.sectionName);
        sectionExpandState = itemView.findViewById(R.id.sectionExpandState);
        // The item is read at tap time, so after recycling a tap reports the row bound most
        // recently, not the one bound when the listener was set.
        itemView.setOnClickListener(v -> callback.headerClicked(item.getMenuSection().getId(), item.getExpandState()));
    }

    public void updateView(HeaderListItem item) {
        this.item = item;
        sectionName.setText(item.getMenuSection().getName());
        ExpandState state = item.getExpandState();
        // Expanded shows a minus sign, Collapsed shows a plus, and any other state, including
        // null, shows no text.
        sectionExpandState.setText(state == ExpandState.Expanded ? "\u2212" : state == ExpandState.Collapsed ? "+" : "");
    }
}
