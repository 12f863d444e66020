/*
 * View binding for the fragment_delivery_address_manually layout, whose root must be a
 * FrameLayout, exposing its next button and the map container view.
 */
package ie.welvitec.welvitec_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import ie.welvitec.welvitec_android.R;

public final class FragmentDeliveryAddressManuallyBinding {

    private final FrameLayout rootView;

    public final Button btnNext;

    public final FragmentContainerView map;

    private FragmentDeliveryAddressManuallyBinding(FrameLayout rootView, Button btnNext, FragmentContainerView map) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.map = map;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDeliveryAddressManuallyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root gets parent-based layout params, then adds it
        // here; attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_delivery_address_manually, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeliveryAddressManuallyBinding bind(View rootView) {
        // findViewById returns null for a missing id, so btnNext or map can be null, and a root of
        // another type fails the cast.
        return new FragmentDeliveryAddressManuallyBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btnNext), rootView.findViewById(R.id.map));
    }
}
