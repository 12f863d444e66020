/*
 * Runs the real app under Robolectric against the stub server and saves a PNG of the whole window.
 * It also prints every visible text. Depending on the "screen" system property, it may first open
 * the menu, manual-address or change-name screen with data taken from the server's own data file.
 * Each run captures the start screen first; a chosen screen is captured a second time after about
 * three seconds of looper idling. Koin and the server are stopped in finally, so another start in
 * the same JVM begins from scratch.
 */
package ie.welvitec.welvitec_android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ie.welvitec.stub.StubServer;
import ie.welvitec.welvitec_android.features.manualaddressentry.view.DeliveryAddressManuallyFragment;
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.profile.ChangeUserNameFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.DeliveryType;
import ie.welvitec.welvitec_android.view.ZoomRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: the stub server, then the app as Android starts it; -Dscreen=menu|address|name opens that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The same file feeds the server and the launcher's own picks below, so the coordinates
        // and cookie chosen here match what the server answers.
        File dataFile = new File("stubs/server/data.json");
        StubServer server = StubServer.start(8089, dataFile);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()))).getAsJsonObject();
        Context app = RuntimeEnvironment.getApplication();
        // Building the activity from the package's launcher intent gives MainActivity the same
        // intent a home-screen start sends.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup()) {
            MainActivity activity = controller.get();
            // Blocks until the server's app config has been stored, using the same calories flag
            // the tests wait on.
            AppTestBase.await(() -> AppSettings.getInstance().getAppConfig().getDisplayCaloriesInformation());
            // The start screen is always captured first, before any navigation.
            show(activity, "start");
            // A missing or unrecognised value reaches the final else, which returns after the
            // start capture; finally still stops Koin and the server.
            String screen = System.getProperty("screen", "");
            Bundle args = new Bundle();
            if (screen.equals("menu")) {
                // Blocks until the restaurant-list use case emits, then takes its first
                // restaurant. The menu receives it as JSON, together with the pickup delivery
                // type.
                Object restaurant = KoinJavaComponent.get(UpdateRestaurantListUseCase.class).invoke().blockingGet().get(0);
                args.putString(MenuFragment.ARG_RESTAURANT, new Gson().toJson(restaurant));
                args.putInt(MenuFragment.ARG_DELIVERY_TYPE, DeliveryType.PICKUP_TYPE.getType());
                activity.openFragment(MenuFragment.class, args);
            } else if (screen.equals("address")) {
                // The first stub address's geometry location becomes a simulated GPS fix, so the
                // address screen's map starts where that address is.
                JsonObject at = data.getAsJsonArray("addresses").get(0).getAsJsonObject()
                        .getAsJsonObject("geometry").getAsJsonObject("location");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(at.get("lat").getAsDouble());
                location.setLongitude(at.get("lng").getAsDouble());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                        .simulateLocation(location);
                activity.openFragment(DeliveryAddressManuallyFragment.class, args);
            } else if (screen.equals("name")) {
                // The first user key in the data file serves as the session cookie; the server's
                // stored name for that cookie prefills the name screen.
                String cookie = data.getAsJsonObject("users").keySet().iterator().next();
                AppSettings.getInstance().setCookie(cookie);
                args.putString(ChangeUserNameFragment.ARG_USER_NAME, server.userName(cookie));
                activity.openFragment(ChangeUserNameFragment.class, args);
            } else {
                return;
            }
            // Idles the main looper for three seconds so that images and server replies can arrive
            // before the capture. The condition is always true, so each await returns after one
            // idle pass.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) AppTestBase.await(() -> true);
            if (screen.equals("menu")) {
                // On the menu, finds the first laid-out row that has a plus icon, clicks it and
                // scrolls it to the top. The row and the checkout bar then show in the capture.
                ViewGroup rows = ((ZoomRecyclerView) activity.findViewById(R.id.listOfDishes)).getRecyclerView();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (rows.getChildAt(i).findViewById(R.id.increaseQuantityIcon) != null) {
                        rows.getChildAt(i).performClick();
                        rows.scrollBy(0, rows.getChildAt(i).getTop());
                        break;
                    }
                }
                // One more looper pass lays out the click and the scroll before drawing.
                AppTestBase.await(() -> true);
            }
            show(activity, screen);
        } finally {
            // Koin keeps a global context; stopping it lets the next app start in this JVM create
            // its own.
            GlobalContextExtKt.stopKoin();
            server.stop();
        }
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Images land in target/screens, named after the capture, such as "start.png" or
        // "menu.png"; mkdirs creates the folder on the first run.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Prints the capture name and file path, then one indented line for each non-empty visible
        // text.
        System.out.println("[" + name + "] " + out + "\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Recurses depth-first in child order, so texts print in the order the views are
            // nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
