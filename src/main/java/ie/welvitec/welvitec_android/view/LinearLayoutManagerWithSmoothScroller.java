/*
 * Linear layout manager whose smooth scrolls use their own scroller; all other layout behaviour is
 * inherited unchanged.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Smooth scrolls so that the target row lands at the top of the list. */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // SNAP_TO_START lines up the target row's top with the top of the list, instead of
        // stopping as soon as the row is visible. A new scroller is made for each call, and
        // startSmoothScroll stops any smooth scroll already running.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
