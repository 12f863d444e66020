/*
 * App bar scrolling behaviour that remembers the view it last laid out, so that setEnable can
 * switch nested scrolling on that view's inner list.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class MenuAppBarScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    private View child;

    public MenuAppBarScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When off, scrolling the list no longer collapses or expands the app bar. */
    public void setEnable(boolean enable) {
        // Has an effect only after a layout pass has recorded the child, and only when that child
        // is a ZoomRecyclerView; otherwise the call does nothing.
        if (child instanceof ZoomRecyclerView)
            ((ZoomRecyclerView) child).getRecyclerView().setNestedScrollingEnabled(enable);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        this.child = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
