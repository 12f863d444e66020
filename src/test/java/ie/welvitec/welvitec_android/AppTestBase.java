/*
 * Gives each test a stub server on port 8089, an empty basket and a MainActivity set up to
 * resumed, and tears them down afterwards. await pumps the main looper while polling a condition,
 * because server replies arrive on background threads. open queues a screen change and returns the
 * fragment that ends up in the container. Subclasses work through the protected fields.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ie.welvitec.stub.StubServer;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the stub server, then the app as Android does; each test opens its screen through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        // The server starts before the activity, so it is already listening when the app starts.
        server = StubServer.start(8089, new File("stubs/server/data.json"));
        // The basket is a process-wide singleton that outlives a test, so it is emptied before
        // each start.
        Basket.getInstance().clearBasket();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // setup returns before the config reply has been handled; waiting here lets every test
        // begin with the config stored.
        await(() -> AppSettings.getInstance().getAppConfig().getDisplayCaloriesInformation());
    }

    @After
    public void stopApp() {
        // The activity runs through pause, stop and destroy before Koin stops, so its teardown can
        // still reach its dependencies.
        controller.pause().stop().destroy();
        GlobalContextExtKt.stopKoin();
        server.stop();
    }

    /** Runs the main looper until the condition holds (server calls run on background threads). */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds from the first call. Each pass idles the looper, checks the
        // condition, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a pass that succeeds just as time
            // runs out still returns. Otherwise the assertion fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // An interrupt during the sleep becomes a test failure instead of being swallowed.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    protected <T extends Fragment> T open(Class<T> screen, Bundle args) {
        activity.openFragment(screen, args);
        // Idling runs the fragment transaction queued by openFragment, so the container holds the
        // new screen. cast throws if a different fragment type is on top.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
