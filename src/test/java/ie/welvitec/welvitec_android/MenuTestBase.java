/*
 * Helpers for tests that drive the app's menu screen. listed() and basket() call the app's
 * WelvitecApi, resolved through Koin, and block on its results; basket() then fills the Basket
 * singleton. menu() opens MenuFragment with an argument bundle and waits for it. After that,
 * view(), text(), rows(), row() and bar() read that fragment's views through the menu field, so
 * menu() must run before any of them. rows() forces the dish list to lay out in full and flattens
 * each row into its visible text, and row() maps a text prefix back to its child view. The dialog
 * helpers read the latest dialog recorded by Robolectric.
 */
package ie.welvitec.welvitec_android;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.data.api.WelvitecApi;
import ie.welvitec.welvitec_android.fragment.basket.SelectedSectionItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.view.ZoomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Opens MenuFragment as the app does and reads its list, checkout bar and dialogs. */
public abstract class MenuTestBase extends AppTestBase {
    /**
     * Each pair is latitude then longitude, the order in which listed() passes them to
     * getRestaurants. DELIVERY and PICKUP are the deliveryType values the helpers pass on.
     */
    static final double[] DUBLIN = {53.3498, -6.2603}, CORK = {51.8985, -8.4756};
    static final int DELIVERY = 1, PICKUP = 2;
    static final String CAL = "Calorie information is available on request.";
    protected final Gson gson = new Gson();
    /**
     * This field is assigned only inside menu()'s wait condition. It stays null until a
     * MenuFragment is shown, and view(), text(), rows(), row() and bar() fail before then.
     */
    protected MenuFragment menu;

    protected Restaurant listed(long id, double[] at, int deliveryType) {
        // This blocks on the API's restaurant search for that point and type: listed(101, DUBLIN,
        // PICKUP) searches 53.3498, -6.2603 with type 2. An id that is not returned fails the
        // test, with the id as the message.
        for (Restaurant r : KoinJavaComponent.get(WelvitecApi.class).getRestaurants(at[0], at[1], deliveryType).blockingGet())
            if (r.getVirtualRestaurantId() == id) return r;
        throw new AssertionError(id);
    }

    /** Puts the restaurant's first dish in the basket. */
    protected void basket(long restaurantId) {
        // The dish is section 0, item 0 of the menu fetched with a null second argument, so an
        // empty menu or empty first section throws IndexOutOfBoundsException. The restaurant is
        // always looked up near Dublin for pickup, so it must be listed there.
        SectionItem dish = KoinJavaComponent.get(WelvitecApi.class).getMenu(restaurantId, null).blockingGet()
                .getMenuSections().get(0).getSectionItems().get(0);
        Basket.getInstance().setRestaurant(listed(restaurantId, DUBLIN, PICKUP));
        Basket.getInstance().addProduct(new SelectedSectionItem(dish));
    }

    protected void menu(Restaurant r, int deliveryType, String store) {
        Bundle b = new Bundle();
        b.putString(MenuFragment.ARG_RESTAURANT, gson.toJson(r));
        b.putInt("restaurant_type", 1);
        b.putString(MenuFragment.ARG_DEPRECATED_ADDRESS, "{\"addressLine1\":\"1 Main Street\",\"city\":\"Dublin 1\"}");
        b.putInt(MenuFragment.ARG_DELIVERY_TYPE, deliveryType);
        if (store != null) b.putString(MenuFragment.KEY_CONCESSION_STORE_ID, store);
        activity.openFragment(MenuFragment.class, b);
        // The condition also holds whenever the container's fragment is not a MenuFragment, and it
        // assigns menu only when one is shown. After a navigation elsewhere, menu may therefore
        // still hold an earlier fragment.
        await(() -> !(current() instanceof MenuFragment) || (menu = (MenuFragment) current()).requireView()
                .findViewById(R.id.shimmerFrameLayout).getVisibility() == View.GONE);
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected View view(int id) {
        return menu.requireView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The list's rows as their visible texts, laid out at full height. */
    protected List<String> rows() {
        RecyclerView rv = ((ZoomRecyclerView) view(R.id.listOfDishes)).getRecyclerView();
        // With no item animator, removed rows don't stay attached as disappearing children, which
        // would shift the child indices that row() relies on.
        rv.setItemAnimator(null);
        // An exact 1080 by 20000 pixel size makes the list bind every row that fits within 20000
        // pixels, not just one screen's worth. Rows past that height are not returned.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)).trim());
        return out;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty TextView contributes its hint instead. One with neither text nor hint still
            // adds a single space, so a row can contain double spaces.
            return (t.length() > 0 ? t.getText() : t.getHint() == null ? "" : t.getHint()) + " ";
        }
        // Any other view concatenates its children depth first, and one that is neither a TextView
        // nor a ViewGroup gives an empty string. For example, a row with a visible title "Soup", a
        // gone badge and a price "4.00" gives "Soup 4.00 ", which rows() trims.
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    protected View row(String start) {
        RecyclerView rv = ((ZoomRecyclerView) view(R.id.listOfDishes)).getRecyclerView();
        List<String> rows = rows();
        // rows() keeps child order, so entry i of the text list is child i. The first row whose
        // text starts with the prefix is returned.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).startsWith(start)) return rv.getChildAt(i);
        throw new AssertionError(start + " not in " + rows);
    }

    protected void click(View v) {
        v.performClick();
        await(() -> true);
    }

    /** Count, total, status label, and " off" when checkout is disabled. */
    protected String bar() {
        // For example, labels 2, 9.00 and Open with topEmptyView visible give "2 9.00 Open off".
        return text(R.id.countSelectedItem) + " " + text(R.id.allPrice) + " " + text(R.id.statusRestaurant)
                + (view(R.id.topEmptyView).getVisibility() == View.VISIBLE ? " off" : "");
    }

    protected MaterialDialog dialog() {
        // This is the dialog Robolectric saw shown most recently. The cast throws
        // ClassCastException if it is another kind of dialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected String content() {
        return dialog().getContentView().getText().toString();
    }

    protected void positive() {
        // The press goes through click(), so the same await follows it.
        click(dialog().getActionButton(DialogAction.POSITIVE));
    }
}
