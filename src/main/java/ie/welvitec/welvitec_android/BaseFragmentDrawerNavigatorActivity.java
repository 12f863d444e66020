/*
 * Base activity for drawer screens: onDrawerMenuClick opens the start-edge drawer of the
 * DrawerLayout with id drawer_layout, which a subclass layout must contain.
 */
package ie.welvitec.welvitec_android;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class BaseFragmentDrawerNavigatorActivity extends AppCompatActivity {

    public void onDrawerMenuClick() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
    }
}
