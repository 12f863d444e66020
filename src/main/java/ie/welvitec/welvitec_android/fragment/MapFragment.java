/*
 * Layout id 0 means no view; Workflows opens it as the root fragment.
 */
package ie.welvitec.welvitec_android.fragment;

public class MapFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }
}
