/*
 * A fragment whose layout id is 0, so BaseFragment.onCreateView inflates nothing and returns a
 * null view.
 */
package ie.welvitec.welvitec_android.features.addressinternational.view;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class DeliveryAddressFormFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
