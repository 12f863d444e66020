/*
 * Returns layout id 0, so BaseFragment creates no view and the framework skips onViewCreated for
 * it.
 */
package ie.welvitec.welvitec_android.features.manualaddressentry.view;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class PickRestaurantTypeFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
