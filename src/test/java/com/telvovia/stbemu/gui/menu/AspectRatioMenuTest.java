/*
 * Checks the aspect ratio submenu in MainActivity's toolbar against the ratio code stored in the
 * first profile. openSubmenu writes the code before building the activity, so the menu is built
 * from it. It also keeps the menu item so that a test can reach its action provider, and checked
 * walks the submenu tree. Choosing an item must set the player's ratio, store it in the profile
 * and move the check.
 */
package com.telvovia.stbemu.gui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioMenuTest {

    private final ProfileDao profiles = Injector.component.profileDao;
    private MenuItem aspectRatio;

    // Stores the ratio code in the current profile, then opens the submenu from MainActivity's
    // options menu.
    private Menu openSubmenu (final int storedRatio) {
        // Relies on at least one profile existing; the code must be stored before the activity is
        // built below.
        final Profile current = profiles.loadAll(Profile.class).get(0);
        current.video_aspect_ratio = storedRatio;
        profiles.update(current);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The options menu lives on the support toolbar found by the appcompat action bar id, so
        // it is read from there.
        final Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        aspectRatio = menu.findItem(R.id.aspect_ratio);
        assertNotNull(aspectRatio);
        menu.performIdentifierAction(R.id.aspect_ratio, 0);
        return aspectRatio.getSubMenu();
    }

    // Ids of the checked items, groups included, from the top of the submenu down.
    private static List<Integer> checked (final Menu menu) {
        final List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                ids.add(item.getItemId());
            }
            // Recurses after the item itself, so a group comes before its checked child: code 13
            // gives the standard group, then 4:3.
            if (item.hasSubMenu()) {
                ids.addAll(checked(item.getSubMenu()));
            }
        }
        return ids;
    }

    @Test
    public void checksTheStoredRatioAndAppliesAndStoresAChoice () {
        final Menu submenu = openSubmenu(13);
        assertEquals(Arrays.asList(R.id.aspect_ratio_group_standard, R.id.aspect_ratio_4_3), checked(submenu));

        final Menu standard = submenu.findItem(R.id.aspect_ratio_group_standard).getSubMenu();
        // Picks 21:9 from inside the standard group. The test then expects code 15 in both the
        // player and the stored profile, and the check moved on the same submenu object.
        standard.performIdentifierAction(R.id.aspect_ratio_21_9, 0);

        final AspectRatioActionProvider provider =
                (AspectRatioActionProvider) MenuItemCompat.getActionProvider(aspectRatio);
        assertEquals(15, provider.playerController.getPlayer().getAspectRatio());
        assertEquals(15, profiles.loadAll(Profile.class).get(0).video_aspect_ratio);
        assertEquals(Arrays.asList(R.id.aspect_ratio_group_standard, R.id.aspect_ratio_21_9), checked(submenu));
    }

    @Test
    public void aCodeWithNoItemChecksNothing () {
        // 999 matches no item, so neither a group nor a ratio is left checked.
        assertEquals(Collections.emptyList(), checked(openSubmenu(999)));
    }
}
