/*
 * Tests the change-name screen against the names the stub server stores for the session cookie
 * "ann-session". openFor sets that cookie, opens the screen with a prefilled name and returns its
 * text field; view looks up children of the screen opened last. The tests check focus, the OK
 * button's enabled state, the progress view, the failure toast and which name the server ends up
 * holding.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.profile.ChangeUserNameFragment;
import ie.welvitec.welvitec_android.model.AppSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangeUserNameTest extends NewStartTestBase {
    /**
     * Set by openFor, so view always searches the screen opened last.
     */
    private ChangeUserNameFragment screen;

    @Test
    public void newNameIsStoredOnTheServerAndTheScreenCloses() {
        EditText name = openFor("Ann");
        assertEquals("Ann", name.getText().toString());
        assertTrue(name.isFocused());
        name.setText("Anna Smith");
        view(R.id.okButton).performClick();
        // The progress view is already visible right after OK, while the request is still pending.
        assertEquals(View.VISIBLE, view(ie.welvitec.fd14453.R.id.progress).getVisibility());
        // The screen closes back to the map once the server has answered.
        await(() -> top() instanceof MapFragment);
        assertEquals("Anna Smith", server.userName("ann-session"));
    }

    @Test
    public void shortNameDisablesOkEmptyIsRequiredAndRejectedOrUnchangedNameCloses() {
        EditText name = openFor("Ann");
        // A one-letter name disables OK, and so does an empty one below.
        name.setText("A");
        assertFalse(view(R.id.okButton).isEnabled());
        name.setText("");
        assertFalse(view(R.id.okButton).isEnabled());
        // performClick calls the click listener even on a disabled view, so the empty name is
        // still submitted here.
        view(R.id.okButton).performClick(); // the server rejects the empty name: the failure is told and closes too
        assertEquals("Required field", ((TextInputLayout) view(R.id.userNameTextInputLayout)).getError().toString());
        await(() -> top() instanceof MapFragment);
        assertEquals("Your name was not saved. Please try again.", ShadowToast.getTextOfLatestToast());
        // The rejected request leaves the stored name at "Ann".
        assertEquals("Ann", server.userName("ann-session"));

        // Reopens with the same name and presses OK without any edit.
        openFor("Ann");
        view(R.id.okButton).performClick();
        assertEquals(View.GONE, view(ie.welvitec.fd14453.R.id.progress).getVisibility()); // no request
        // With an unchanged name, the screen is already gone without waiting on the looper or the
        // server.
        assertTrue(top() instanceof MapFragment);
    }

    private EditText openFor(String userName) {
        // The cookie picks which stored user the server reads and updates.
        AppSettings.getInstance().setCookie("ann-session");
        Bundle args = new Bundle();
        args.putString(ChangeUserNameFragment.ARG_USER_NAME, userName);
        screen = open(ChangeUserNameFragment.class, args);
        return (EditText) view(R.id.newUserName);
    }

    private View view(int id) {
        return screen.requireView().findViewById(id);
    }
}
