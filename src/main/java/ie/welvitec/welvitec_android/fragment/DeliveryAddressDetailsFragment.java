/*
 * Returns layout id 0, so BaseFragment.onCreateView makes no view.
 */
package ie.welvitec.welvitec_android.fragment;

public class DeliveryAddressDetailsFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
