/*
 * Checks the splash overlay on a freshly set up MainActivity. Messages pushed into splashMessages
 * show in its text view, and completing the stream hides it. It also hides by itself some time
 * between six and eight and a half seconds of real time. Field initializers run once per test, so
 * each test gets a new activity.
 */
package com.telvovia.stbemu.gui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final TextView message = (TextView) activity.findViewById(R.id.splash_message);
    /**
     * The overlay is the message view's parent; visibility is checked on it.
     */
    private final View splash = (View) message.getParent();

    @Test
    public void showsMessagesAndHidesWhenTheStreamCompletes () {
        assertEquals(View.VISIBLE, splash.getVisibility());

        activity.splashMessages.onNext("Loading channels");
        // Delivery reaches the view through the main looper, so the looper must be idled before
        // reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loading channels", message.getText().toString());
        assertEquals(View.VISIBLE, splash.getVisibility());

        activity.splashMessages.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void hidesSevenSecondsAfterShowing () throws InterruptedException {
        // Real sleeps bracket the timeout, still shown at 6 s and gone by 8.5 s, so this test
        // takes over eight seconds.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.getVisibility());

        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
    }
}
