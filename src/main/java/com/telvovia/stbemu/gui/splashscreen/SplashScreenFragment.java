/*
 * Implements the splash view with data binding: the layout's model is a SplashViewModel, and show,
 * hide and message calls write to that model's observable fields.
 */
package com.telvovia.stbemu.gui.splashscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.databinding.SplashBinding;
import timber.log.Timber;

public class SplashScreenFragment extends BaseSplashFragment {

    private SplashBinding binding;

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Timber.d("Creating splash screen");

        this.binding = SplashBinding.inflate(inflater, container);
        this.binding.setModel(new SplashViewModel());

        return binding.root;
    }

    @Override
    public void onDestroyView () {
        // Super disposes the message subscription first, so no further message reaches the binding
        // after it is unbound.
        super.onDestroyView();

        this.binding.unbind();
    }

    @Override
    final public void showSplash () {
        Timber.d("Showing splash screen");

        this.binding.model.setVisible(true);
    }

    @Override
    final public void hideSplash () {
        Timber.d("Hiding splash screen");

        this.binding.model.setVisible(false);
    }

    @Override
    final public void setMessage (final String text) {
        SplashViewModel model = this.binding.model;
        model.message.set(text);
        // The field is set first and then notified by its numeric property id, the same way
        // setVisible notifies its own.
        model.notifyPropertyChanged(6);
    }
}
