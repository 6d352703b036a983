/*
 * Drives a splash screen from a stream of text messages on MainActivity and leaves the actual
 * showing, hiding and text to subclasses through SplashView. Once the view exists, it subscribes
 * on the main thread, shows the splash and starts a one-shot timer that hides it after seven
 * seconds. onStop cancels that timer, and onDestroyView ends the subscription.
 */
package com.telvovia.stbemu.gui.splashscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvovia.stbemu.activities.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

abstract public class BaseSplashFragment extends Fragment implements SplashView {

    final static String TAG = BaseSplashFragment.class.getName();

    private Timer hideTimer;
    private Disposable messageSubscription;

    public BaseSplashFragment () {
        this.hideTimer = null;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a MainActivity, since any other host makes this cast throw.
        MainActivity main = (MainActivity) getActivity();

        this.messageSubscription = main.splashMessages
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String text) -> {
                    // A null message hides the splash, and a text first shows it when the fragment
                    // is not visible, then sets the text. Errors print their stack trace, and
                    // completion hides the splash.
                    if (text == null) {
                        hideSplash();
                    }
                    else {
                        if (!isVisible()) {
                            showSplash();
                        }
                        setMessage(text);
                    }
                }, StackTraceConsumer.getInstance(), this::hideSplash);

        this.showSplash();
        this.cancelTimer();
        // Hide the splash screen after 7 seconds
        this.hideTimer = new Timer();
        this.hideTimer.schedule(new TimerTask() {
            @Override
            public final void run () {
                // The timer thread cannot touch views, so hiding is posted to the UI thread, and
                // it is skipped when the fragment no longer has an activity.
                cancelTimer();
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        hideSplash();
                    });
                }
            }
        }, 7 * 1000);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView () {
        // The next view subscribes again.
        this.messageSubscription.dispose();
        super.onDestroyView();
    }

    @Override
    public void onStop () {
        this.cancelTimer();

        super.onStop();
    }

    final void cancelTimer () {
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
            this.hideTimer.purge();
            this.hideTimer = null;
        }
    }
}
