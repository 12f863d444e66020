/*
 * Returns layout id 0, so BaseFragment.onCreateView returns null and binds no views.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class EditDishComponentFragment extends BaseFragment {
    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
