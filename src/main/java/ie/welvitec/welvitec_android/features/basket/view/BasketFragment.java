/*
 * Returns layout id 0, so BaseFragment.onCreateView inflates nothing and returns null.
 */
package ie.welvitec.welvitec_android.features.basket.view;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class BasketFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
