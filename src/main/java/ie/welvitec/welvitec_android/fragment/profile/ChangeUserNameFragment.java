/*
 * Lets the user edit their name: initActions fills the field from the ARG_USER_NAME argument and
 * keeps the OK button enabled only while MiscUtils.isUserNameLongEnough accepts the text. Pressing
 * OK closes the screen at once if the name is unchanged; otherwise it shows the progress bar and
 * passes the new name to the presenter. The result comes back through onChangeUserNameSuccess or
 * onChangeUserNameFailed, and both hide the progress bar and close the screen.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.presentation.ChangeUserNamePresenter;
import ie.welvitec.welvitec_android.presentation.view.ChangeUserNameMvpView;
import ie.welvitec.welvitec_android.util.MiscUtils;

public class ChangeUserNameFragment extends BaseFragment implements ChangeUserNameMvpView {

    /**
     * Argument key under which callers pass the current name.
     */
    public static String ARG_USER_NAME = "userName";

    @InjectPresenter
    ChangeUserNamePresenter mChangeUserNamePresenter;

    @BindView(R.id.newUserName)
    EditText mNewUserName;

    @BindView(R.id.userNameTextInputLayout)
    TextInputLayout mNameInputLayout;

    @BindView(ie.welvitec.fd14453.R.id.progress)
    ProgressBar mProgess;

    @BindView(R.id.okButton)
    Button mButtonDone;

    private String mStartName = "";

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Name);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_change_user_name;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {

        // Focus, keyboard, starting name and text watcher are set up only when the arguments hold
        // at least one entry; otherwise mStartName stays empty and no watcher is attached.
        if (getArguments() != null && !getArguments().isEmpty()) {
            mNewUserName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNewUserName, InputMethodManager.SHOW_IMPLICIT);

            mStartName = getArguments().getString(ARG_USER_NAME, "");
            mNewUserName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Moves the cursor after the last character on every change, including the
                    // setText below, so the prefilled name opens ready for appending.
                    mNewUserName.setSelection(mNewUserName.getText().toString().length());
                    mButtonDone.setEnabled(MiscUtils.isUserNameLongEnough(s));
                }
            });
            // The watcher is attached before this call, so it also sets the button's enabled state
            // from the starting name.
            mNewUserName.setText(mStartName);


        }

    }

    @OnClick(R.id.okButton)
    void changeName() {
        // Each press shows the required-field error for empty text and clears it otherwise.
        if (mNewUserName.getText().toString().isEmpty()) {
            mNameInputLayout.setError(getString(R.string.Required_field));
        } else {
            mNameInputLayout.setError(null);
        }

        // Texts are compared exactly, so a name that differs only in case or spacing still sends a
        // request.
        if (mStartName.equals(mNewUserName.getText().toString())) {
            mNavigationHandler.closeFragment(this);
        } else {
            mProgess.setVisibility(View.VISIBLE);
            mChangeUserNamePresenter.changeUserName(mNewUserName.getText().toString());
        }

    }

    @Override
    public void onChangeUserNameSuccess() {
        mProgess.setVisibility(View.GONE);
        mNavigationHandler.closeFragment(this);
    }

    /**
     * On failure the screen also closes, after telling the user that the name was not saved.
     */
    @Override
    public void onChangeUserNameFailed(Throwable error) {
        mProgess.setVisibility(View.GONE);
        showUserMessage(getString(R.string.Name_was_not_saved), null, true);
        mNavigationHandler.closeFragment(this);
    }
}
