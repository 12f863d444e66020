/*
 * Returns layout id 0, so BaseFragment.onCreateView returns null without inflating.
 */
package ie.welvitec.welvitec_android.features.submitorder.view;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class SubmitOrderFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
