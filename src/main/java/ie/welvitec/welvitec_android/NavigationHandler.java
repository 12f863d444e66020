/*
 * Navigation contract that MainActivity implements over its FragmentManager, covering screen
 * switches, back-stack resets and tag lookup; in ToolbarMode, NORMAL places content below the
 * toolbar and OVERLAP lets it run underneath.
 */
package ie.welvitec.welvitec_android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface NavigationHandler {

    enum ToolbarMode {NORMAL, OVERLAP}

    String getLastOpenedFragmentTag();

    void setToolbarMode(ToolbarMode mode);

    void openFragment(Class<? extends Fragment> fragmentClass, Bundle args);

    void openRootFragment(Class<? extends Fragment> fragmentClass, Bundle args);

    void closeAndOpenFragment(Fragment current, Class<? extends Fragment> fragmentClass, boolean addToBackStack, Bundle args);

    void closeFragment(Fragment fragment);
}
