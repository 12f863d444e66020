/*
 * Binds the views of ChangeUserNameFragment from a given root view. Each required lookup finds an
 * id and casts the view to the field's type, and the quoted text names the field in the error
 * raised when a view is missing. Clicks on the OK button go through a DebouncingOnClickListener to
 * changeName. unbind clears the fragment's view fields and the button listener, and a second call
 * throws IllegalStateException.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;

public class ChangeUserNameFragment_ViewBinding implements Unbinder {
  private ChangeUserNameFragment target;

  private View view7f0a0411;

  public ChangeUserNameFragment_ViewBinding(final ChangeUserNameFragment target, View source) {
    this.target = target;

    View view;
    target.mNewUserName = Utils.findRequiredViewAsType(source, R.id.newUserName, "field 'mNewUserName'", EditText.class);
    target.mNameInputLayout = Utils.findRequiredViewAsType(source, R.id.userNameTextInputLayout, "field 'mNameInputLayout'", TextInputLayout.class);
    target.mProgess = Utils.findRequiredViewAsType(source, ie.welvitec.fd14453.R.id.progress, "field 'mProgess'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.okButton, "field 'mButtonDone' and method 'changeName'");
    target.mButtonDone = Utils.castView(view, R.id.okButton, "field 'mButtonDone'", Button.class);
    // The button is kept here so unbind can remove its listener after the fragment's fields are
    // cleared.
    view7f0a0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeName();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected and rejected.
    this.target = null;

    target.mNewUserName = null;
    target.mNameInputLayout = null;
    target.mProgess = null;
    target.mButtonDone = null;

    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
  }
}
