/*
 * Returns layout id 0, so BaseFragment.onCreateView returns null and inflates nothing.
 */
package ie.welvitec.welvitec_android.fragment.concession_stores;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public class ConcessionStoreListFragment extends BaseFragment {
    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
