/*
 * Single host activity that swaps fragments in the fragment_container view and implements
 * NavigationHandler on the support FragmentManager. Every switch goes through replace, which tags
 * the fragment and its back-stack entry with the class's simple name, and getLastOpenedFragmentTag
 * reads those tags back. Opening a root screen first empties the back stack, and the toolbar mode
 * is applied as the container's top margin.
 */
package ie.welvitec.welvitec_android;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import ie.welvitec.welvitec_android.features.main.model.AppConfigViewModel;
import ie.welvitec.welvitec_android.fragment.MapFragment;

public class MainActivity extends BaseFragmentDrawerNavigatorActivity implements NavigationHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // On recreation the FragmentManager restores the previous fragments itself, so the map
        // root is added only on a fresh start.
        if (savedInstanceState == null) {
            openRootFragment(MapFragment.class, null);
        }
        // Runs on every onCreate, including after rotation; the view model is the same instance
        // across recreation because it lives in the activity's ViewModelStore.
        ViewModelCompat.getViewModel(this, AppConfigViewModel.class).loadAppConfig();
    }

    private void replace(Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
        // The simple name serves as both fragment tag and back-stack name, e.g. MapFragment yields
        // the tag MapFragment.
        String tag = fragmentClass.getSimpleName();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), fragmentClass.getName());
        fragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction().replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    @Override
    public String getLastOpenedFragmentTag() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // Prefers the newest back-stack entry's name; with an empty stack it falls back to the tag
        // of the fragment in the container, then to an empty string.
        if (count > 0) {
            return fm.getBackStackEntryAt(count - 1).getName();
        }
        Fragment root = fm.findFragmentById(R.id.fragment_container);
        return root != null ? root.getTag() : "";
    }

    @Override
    public void setToolbarMode(ToolbarMode mode) {
        int top = 0;
        // NORMAL pushes content below the toolbar by the theme's action bar height in pixels, e.g.
        // 56dp at density 3.0 gives 168 px; OVERLAP keeps a zero margin so content runs under the
        // toolbar.
        if (mode == ToolbarMode.NORMAL) {
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true);
            top = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        View container = findViewById(R.id.fragment_container);
        ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin = top;
        container.requestLayout();
    }

    @Override
    public void openFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        replace(fragmentClass, args, true);
    }

    @Override
    public void openRootFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        // Pops every entry; the pop is queued before the replace transaction, so the new root ends
        // up with an empty stack beneath it.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replace(fragmentClass, args, false);
    }

    @Override
    public void closeAndOpenFragment(Fragment current, Class<? extends Fragment> fragmentClass, boolean addToBackStack, Bundle args) {
        closeFragment(current);
        replace(fragmentClass, args, addToBackStack);
    }

    @Override
    public void closeFragment(Fragment fragment) {
        // Pops the topmost back-stack entry asynchronously; when the stack is empty nothing
        // changes.
        getSupportFragmentManager().popBackStack();
    }
}
