/*
 * Base for the fragments here: inflates the subclass layout and binds it with ButterKnife, takes
 * the host activity as a NavigationHandler, and captures the activity's R.id.toolbar for title
 * handling. An MvpDelegate follows the lifecycle. It is attached in onStart and onResume and
 * detached in onSaveInstanceState, onStop and onDestroyView. It is destroyed only when the
 * activity finishes or when this fragment or an ancestor is being removed.
 */
package ie.welvitec.welvitec_android.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

import butterknife.ButterKnife;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting the host activity, so a host that is not a NavigationHandler
     * throws ClassCastException there.
     */
    protected NavigationHandler mNavigationHandler;
    protected Toolbar mToolbar;
    /**
     * String resource id stored by setTitle; 0 means keep whatever title the toolbar already
     * shows.
     */
    private int mTitle;
    /**
     * True from onSaveInstanceState until the next onStart, onResume or onDestroy.
     */
    private boolean mIsStateSaved;
    private MvpDelegate<? extends BaseFragment> mMvpDelegate;

    protected abstract int getLayoutResourceId();

    protected void initActions(Bundle savedInstanceState) {
    }

    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachToActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout there is no view, so the framework also skips onViewCreated, and
        // initToolbar and initActions never run.
        if (getLayoutResourceId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the toolbar up in the host activity rather than in this fragment's view, so it is
        // null if the activity has no R.id.toolbar.
        initToolbar(requireActivity().findViewById(R.id.toolbar));
        // Runs after the toolbar is captured, so subclasses can call setTitle from initActions.
        initActions(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateSaved = false;
        // onSaveInstanceState detaches the delegate, so attaching again here restores it when the
        // fragment resumes without passing through onStart.
        getMvpDelegate().onAttach();
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.NORMAL);
        // mToolbar stays null when no view was created or the activity lacks R.id.toolbar.
        if (mToolbar != null) {
            setToolbarTitle();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requireActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        // A destroy that follows a state save, with no onStart or onResume in between, keeps the
        // delegate; the flag is cleared for the next cycle.
        if (mIsStateSaved) {
            mIsStateSaved = false;
            return;
        }
        // Walks up the parents and stops at the first one that is removing. Example: for child C
        // of B of A where only A is removing, B gives false, then A gives true, and the loop ends.
        boolean anyParentIsRemoving = false;
        Fragment parent = getParentFragment();
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }
        if (isRemoving() || anyParentIsRemoving) {
            getMvpDelegate().onDestroy();
        }
    }

    protected void attachToActivity() {
        mNavigationHandler = (NavigationHandler) getActivity();
    }

    public void initToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    protected void setToolbarTitle() {
        // The current toolbar title must be read before removeToolbarTitle clears it, or the
        // fallback would be empty.
        CharSequence title = mTitle != 0 ? getString(mTitle) : mToolbar.getTitle();
        removeToolbarTitle();
        mToolbar.setTitle(title);
    }

    protected void removeToolbarTitle() {
        // Iterates from the last child down so that removing one view does not shift the indexes
        // still to be checked; titleBar children at 3 and 1 are both removed.
        for (int i = mToolbar.getChildCount() - 1; i >= 0; i--) {
            if (mToolbar.getChildAt(i).getId() == R.id.titleBar) {
                mToolbar.removeViewAt(i);
            }
        }
        mToolbar.setTitle("");
    }

    protected void setTitle(@StringRes int title) {
        mTitle = title;
        mToolbar.setTitle(title);
    }

    protected void TintBackgroundColor(Context context, Drawable drawable, @ColorRes int color) {
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
    }

    protected String dialogMessage(String message) {
        return AppSettings.getInstance().convertString(message, getString(R.string.restaurant),
                getString(R.string.cafe), getString(R.string.store), null, null);
    }

    /**
     * Shows only the message, as a long Toast on the host activity.
     */
    protected void showUserMessage(String message, String title, boolean isError) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    protected void onClose() {
        mNavigationHandler.closeFragment(this);
    }
}
