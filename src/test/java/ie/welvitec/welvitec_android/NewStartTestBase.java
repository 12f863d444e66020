/*
 * Test base for tests that need the app started again mid-test. restart() writes an edited copy of
 * the stub server's data.json into a per-test temporary file and serves it from a new StubServer.
 * It then starts DI again and builds a fresh MainActivity, replacing the inherited server,
 * controller and activity fields. The class also sets the last known GPS location through
 * Robolectric and reads the top fragment after draining the main looper.
 */
package ie.welvitec.welvitec_android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.*;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ie.welvitec.stub.StubServer;
import ie.welvitec.welvitec_android.model.AppSettings;

import java.io.*;
import java.nio.file.*;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.*;

/** AppTestBase plus a new start of the app, the device's last known location and the top screen. */
public abstract class NewStartTestBase extends AppTestBase {
    /**
     * Each test gets its own data file, deleted after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts the app again (prefs kept, as on a device), the server serving data.json with from replaced by to. */
    protected void restart(String from, String to) throws IOException {
        stopApp();
        File data = tmp.newFile();
        // String.replace swaps every literal occurrence of from. If from does not occur, the file
        // is copied unchanged and no error is raised. The source path is relative to the working
        // directory.
        Files.writeString(data.toPath(), Files.readString(Path.of("stubs/server/data.json")).replace(from, to));
        server = StubServer.start(8089, data);
        new DI().start(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected void restartWithInternationalization() throws IOException {
        restart("\"addressInternationalizationEnabled\": false", "\"addressInternationalizationEnabled\": true");
        // The replace needs the exact spacing shown here. The wait ends once AppSettings holds a
        // config with the flag on.
        await(() -> AppSettings.getInstance().getAppConfig().getAddressInternationalizationEnabled());
    }

    protected static void setLastKnownLocation(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Only the GPS provider gets this location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    protected Fragment top() {
        // Running pending main-thread work first commits posted fragment transactions, so the
        // fragment found is the one on top now.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
