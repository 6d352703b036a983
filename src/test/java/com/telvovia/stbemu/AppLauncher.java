/*
 * Drives the app headlessly. launch builds MainActivity through its full start-up, then alternates
 * clicks and snapshots, and replaces the current activity whenever a click starts one by explicit
 * class. show waits for the main looper to settle, then draws every window root, dialogs and
 * popups included, onto one bitmap. click and printTexts walk the same window list depth-first.
 * The only state is the current activity, which show reads for the window size and class name.
 */
package com.telvovia.stbemu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvovia.stbemu.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, for a person: MainActivity through the real App. Prints
 * the texts on screen and saves every screen to target/screenshots/step-N.png, then clicks the
 * labels of -Dclick="A,B" in turn (a view's text or description, or a row of a list or popup
 * menu), following the activities they start. Not part of the test run:
 * mvn test -Dtest=AppLauncher -Dclick="More options,IPTV providers"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppLauncher {

    private Activity activity;

    @Test
    public void launch () throws Exception {
        // setup runs create, start, postCreate and resume and makes the window visible, so the
        // decor has a size before the first snapshot.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(0);
        final String clicks = System.getProperty("click", "");
        int step = 1;
        // An empty property must give no clicks, because splitting an empty string on commas
        // returns one empty string. Labels are trimmed, so "A, B" works.
        for (String label : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            System.out.println("== click: " + label);
            if (!click(label.trim())) {
                System.out.println("   (no such label on screen)");
            }
            // Robolectric only records started activities; this takes the next recorded Intent,
            // and one without a component is printed rather than launched.
            final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                        .setup().get();
            } else if (started != null) {
                System.out.println("   started: " + started);
            }
            show(step++);
        }
    }

    /**
     * Roots come from WindowManagerGlobal, so popup menus and dialogs are reached along with the
     * activity window.
     */
    private static List<View> windows () {
        final List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            roots.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        return roots;
    }

    // Lets the screen settle (network answers, layout), prints its texts and saves it.
    private void show (final int step) throws Exception {
        // Thirty rounds give about 1.5 s of wall time for background threads and 1.5 s of
        // main-looper time, so posted work such as Retrofit callbacks can run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        final View decor = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor has zero width or height.
        final Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        System.out.println("== screen " + step + " (" + activity.getClass().getSimpleName() + ")");
        for (View root : windows()) {
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            final int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            // Each root is drawn at its own screen offset, so a popup lands where it appears over
            // the activity.
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        final File file = new File("target/screenshots/step-" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts (final View view) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean click (final String label) {
        for (View root : windows()) {
            // The first window that contains a match wins, and later windows are not searched.
            if (root.isShown() && click(root, label)) {
                return true;
            }
        }
        return false;
    }

    private static boolean click (final View view, final String label) {
        if (!view.isShown()) {
            return false;
        }
        // Matching is exact and case-sensitive on the description or text. A null description
        // counts as empty, so an empty label matches any shown view without one.
        final boolean labelled = label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && label.contentEquals(((TextView) view).getText());
        if (labelled) {
            // A row of a list or popup menu is clicked through its list.
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    final AdapterView<?> list = (AdapterView<?>) row.getParent();
                    final int position = list.getPositionForView(row);
                    return list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
            }
            // Otherwise the nearest clickable view from the match upward is clicked, or the window
            // root if none is. The loop always ends because the root has no View parent, and
            // performClick returns false when no listener ran.
            for (View target = view; ; target = (View) target.getParent()) {
                if (target.isClickable() || !(target.getParent() instanceof View)) {
                    return target.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
