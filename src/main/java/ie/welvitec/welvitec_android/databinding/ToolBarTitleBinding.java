/*
 * View binding for the tool_bar_title layout, whose root is itself the title TextView, so rootView
 * and titleBar always refer to the same view.
 */
package ie.welvitec.welvitec_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ie.welvitec.welvitec_android.R;

public final class ToolBarTitleBinding {

    private final TextView rootView;

    public final TextView titleBar;

    private ToolBarTitleBinding(TextView rootView, TextView titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ToolBarTitleBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    public static ToolBarTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tool_bar_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolBarTitleBinding bind(View rootView) {
        // A root that is not a TextView fails this cast.
        TextView titleBar = (TextView) rootView;
        return new ToolBarTitleBinding(titleBar, titleBar);
    }
}
