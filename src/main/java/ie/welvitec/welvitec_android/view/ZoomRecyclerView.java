/*
 * Wraps a RecyclerView in a FrameLayout and takes over downward pulls at the list's top so it can
 * scale a separately registered zoom view. onInterceptTouchEvent decides when a drag belongs to
 * the zoom. From then on, onTouchEvent scales the view in proportion to the pull and animates it
 * back on release or cancel. Nothing zooms until both setZoomView and setHeaderContainer have been
 * called; until then, touches go to the list.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A list that, pulled down at its top with the header fully expanded, zooms the header's zoom view. */
public class ZoomRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    /**
     * The minimum downward travel, in pixels, before a move counts as a pull. It comes from the
     * platform's scaled touch slop.
     */
    private final int touchSlop;
    private View zoomView;
    private View headerContainer;
    private boolean zoomEnabled = true;
    /**
     * The Y of the last ACTION_DOWN seen during interception. onTouchEvent measures the pull from
     * this same origin.
     */
    private float startY;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(View headerContainer) {
        this.headerContainer = headerContainer;
    }

    public void setIsZoomEnable(boolean enable) {
        zoomEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The start is recorded on every down, because interception sees the down before the list
        // does.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            startY = ev.getY();
        // Takes the gesture only for a move more than the slop below the start, with zoom enabled
        // and both views set. The list must also be unable to scroll up further, and the header
        // container's parent must sit at top 0. Once this returns true, the rest of the gesture
        // goes to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - startY > touchSlop
                && zoomEnabled && zoomView != null && headerContainer != null
                && !recyclerView.canScrollVertically(-1) && ((View) headerContainer.getParent()).getTop() == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without both views there is nothing to scale, so returning false leaves the event
        // unhandled.
        if (zoomView == null || headerContainer == null)
            return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The scale grows by one for every two header heights pulled. With a 300 px header, a
            // 150 px pull gives 1 + 150 / 600 = 1.25. Upward travel clamps to 0, and a header
            // height of 0 is treated as 1 so the division never uses zero.
            float scale = 1 + Math.max(0, ev.getY() - startY) / (2f * Math.max(1, headerContainer.getHeight()));
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel animates both axes back to 1 over 200 ms.
            zoomView.animate().scaleX(1).scaleY(1).setDuration(200);
        }
        // Once both views are set, every event is consumed, so the rest of the gesture stays with
        // this view.
        return true;
    }
}
