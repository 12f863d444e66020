/*
 * Builds a one-button MaterialDialog from string resources and ties its dismissal to a Lifecycle.
 * Both references are weak, so holding this object keeps neither the context nor the lifecycle
 * owner from being collected. The OK button runs the onClose callback given to create.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

import ie.welvitec.welvitec_android.R;

/** Tells the user that the menu changed and the basket was emptied; dismissed with its screen. */
public class BrandNewMenuPopUp {
    private final WeakReference<Context> context;
    private final WeakReference<Lifecycle> lifecycle;

    public BrandNewMenuPopUp(WeakReference<Context> context, WeakReference<Lifecycle> lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    /**
     * Each call builds a new dialog and registers another observer on the lifecycle; the dialog is
     * returned without being shown.
     */
    public MaterialDialog create(Runnable onClose) {
        MaterialDialog dialog = new MaterialDialog.Builder(context.get())
                .title(R.string.menu_screen_menu_updated_title)
                .content(R.string.menu_screen_menu_updated_basket_emptied)
                .positiveText(R.string.OK)
                .onPositive((d, which) -> onClose.run())
                .build();
        Lifecycle owner = lifecycle.get();
        // If the lifecycle was already collected, no observer is added and the dialog is not
        // dismissed automatically.
        if (owner != null)
            owner.addObserver((LifecycleEventObserver) (source, event) -> {
                // Only ON_DESTROY dismisses; other events such as ON_STOP leave the dialog as it
                // is.
                if (event == Lifecycle.Event.ON_DESTROY)
                    dialog.dismiss();
            });
        return dialog;
    }
}
