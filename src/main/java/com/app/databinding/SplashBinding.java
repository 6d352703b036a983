/*
 * Keeps a splash layout in step with a SplashViewModel. setModel registers a property callback and
 * pushes every value once, and each later change goes through apply, which updates only the view
 * tied to the changed property id. The callback stays registered with the model until unbind is
 * called.
 */
package com.app.databinding;

import android.databinding.Observable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.gui.splashscreen.SplashViewModel;

/**
 * Binding of layout splash to SplashViewModel: the message text and the root's visibility follow
 * the model's properties.
 */
public class SplashBinding {

    // Property ids as SplashViewModel and SplashScreenFragment number them; 0 means all.
    static final int MESSAGE = 6;
    static final int VISIBLE = 7;

    public final View root;
    public SplashViewModel model;

    private final TextView message;
    /**
     * Held in a field so that unbind removes the same instance that setModel added.
     */
    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged (final Observable sender, final int propertyId) {
            apply(propertyId);
        }
    };

    private SplashBinding (final View root) {
        this.root = root;
        this.message = root.findViewById(R.id.splash_message);
    }

    public static SplashBinding inflate (final LayoutInflater inflater, final ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // root to a container itself.
        return new SplashBinding(inflater.inflate(R.layout.splash, parent, false));
    }

    public void setModel (final SplashViewModel model) {
        this.model = model;
        model.addOnPropertyChangedCallback(callback);
        // Id 0 refreshes both views, so the screen shows the model's values before any change
        // arrives.
        apply(0);
    }

    public void unbind () {
        if (model != null) {
            model.removeOnPropertyChangedCallback(callback);
        }
    }

    private void apply (final int propertyId) {
        if (propertyId == 0 || propertyId == MESSAGE) {
            message.setText(model.message.get());
        }
        if (propertyId == 0 || propertyId == VISIBLE) {
            // GONE also takes the splash out of layout. For example, id 7 with visible false hides
            // root and leaves the message text untouched.
            root.setVisibility(model.visible.get() ? View.VISIBLE : View.GONE);
        }
    }
}
