/*
 * Supplies the aspect ratio submenu of a menu item and keeps it in step with the player and the
 * saved profile. Each time the submenu is prepared, every leaf item is made checkable and gets a
 * click listener found by reverse lookup in a code-to-item-id table, and the item for the
 * profile's stored code is checked. A click sets that code on the player, stores it in the profile
 * through the DAO, and redraws the check marks across the whole submenu tree. The profile must be
 * set before the submenu is first prepared.
 */
package com.telvovia.stbemu.gui.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.annimon.stream.Stream;
import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;
import com.telvovia.stbemu.player.controller.PlayerController;

import java.util.HashMap;
import java.util.Map;
import timber.log.Timber;

public class AspectRatioActionProvider extends ActionProvider {

    // Player aspect ratio code -> menu item id
    private static Map<Integer, Integer> aspectRatioIds = new HashMap<>();

    static {
        // Each key is a player code and each value a distinct item id, so a reverse lookup by id
        // finds at most one code.
        aspectRatioIds.put(101, R.id.aspect_ratio_1_1);
        aspectRatioIds.put(14, R.id.aspect_ratio_2_1);
        aspectRatioIds.put(105, R.id.aspect_ratio_3_2);
        aspectRatioIds.put(13, R.id.aspect_ratio_4_3);
        aspectRatioIds.put(102, R.id.aspect_ratio_5_4);
        aspectRatioIds.put(103, R.id.aspect_ratio_11_8);
        aspectRatioIds.put(106, R.id.aspect_ratio_14_9);
        aspectRatioIds.put(104, R.id.aspect_ratio_14_10);
        aspectRatioIds.put(11, R.id.aspect_ratio_16_9);
        aspectRatioIds.put(12, R.id.aspect_ratio_16_10);
        aspectRatioIds.put(15, R.id.aspect_ratio_21_9);

        aspectRatioIds.put(201, R.id.aspect_ratio_235_100);
        aspectRatioIds.put(203, R.id.aspect_ratio_2414_1000);
        aspectRatioIds.put(202, R.id.aspect_ratio_239_100);
        aspectRatioIds.put(204, R.id.aspect_ratio_276_100);

        aspectRatioIds.put(0, R.id.aspect_ratio_auto);
        aspectRatioIds.put(303, R.id.aspect_ratio_fill);
        aspectRatioIds.put(301, R.id.aspect_ratio_fit_horizontal);
        aspectRatioIds.put(302, R.id.aspect_ratio_fit_vertical);
    }

    protected ProfileDao profileDao;
    PlayerController playerController;
    protected Profile profile;

    public AspectRatioActionProvider (final Context context) {
        super(context);
        Injector.component.inject(this);
    }

    @Override
    public View onCreateActionView () {

        // No custom view is needed, because hasSubMenu returning true makes the menu open the
        // submenu instead.
        return null;
    }

    @Override
    public boolean hasSubMenu () {

        return true;
    }

    @Override
    public void onPrepareSubMenu (final SubMenu subMenu) {

        Timber.d("onPrepareSubMenu(%s)", subMenu);
        bindMenuCallbacks(subMenu, subMenu);

        final int actualAspectRatio = profile.video_aspect_ratio;
        final Integer aspectRatioId = aspectRatioIds.get(actualAspectRatio);

        // A stored code with no entry in the table becomes -1, which matches no generated item id,
        // so every leaf is unchecked; a stored 11, for example, checks aspect_ratio_16_9.
        markSelected(subMenu, aspectRatioId != null ? aspectRatioId : -1);
    }

    private void bindMenuCallbacks (final Menu rootMenu, final Menu subMenu) {

        // rootMenu stays the top-level submenu through the recursion, so a click at any depth can
        // reset the check marks of the whole tree.
        for (int i = 0; i < subMenu.size(); i++) {
            final MenuItem menuItem = subMenu.getItem(i);

            if (menuItem.hasSubMenu()) {

                bindMenuCallbacks(rootMenu, menuItem.getSubMenu());
                continue;
            }

            Timber.d("Set callback for menu item %s", menuItem);
            menuItem.setCheckable(true);
            final int itemId = menuItem.getItemId();

            // An item whose id is not a value in the table stays checkable but gets no listener.
            Stream.of(aspectRatioIds)
                    .filter(m -> m.getValue() == itemId)
                    .map(m -> m.getKey())
                    .forEach(aspectRatio -> {
                        final MenuItem.OnMenuItemClickListener l = item -> selectAspectRatio(aspectRatio, rootMenu, item);

                        menuItem.setOnMenuItemClickListener(l);
                    });
        }
    }

    private boolean selectAspectRatio (final Integer aspectRatio, final Menu rootMenu, final MenuItem item) {
        Timber.d("Selected aspect ratio: %s -> %d", item, aspectRatio);
        // The code goes to the player, then is persisted on the profile, then the check mark
        // moves; returning true tells the menu the click was handled.
        playerController.getPlayer().setAspectRatio(aspectRatio);
        profile.video_aspect_ratio = aspectRatio;
        profileDao.update(profile);
        markSelected(rootMenu, item.getItemId());
        return true;
    }

    private boolean markSelected (final Menu subMenu, final int selectedId) {
        // A matching leaf sets the flag to true, while a nested submenu's result replaces it and
        // also decides whether that submenu's parent item shows as checked.
        boolean markSubmenuAsSelected = false;

        for (int i = 0; i < subMenu.size(); i++) {
            MenuItem menuItem = subMenu.getItem(i);

            if (menuItem.hasSubMenu()) {
                markSubmenuAsSelected = markSelected(menuItem.getSubMenu(), selectedId);
                menuItem.setCheckable(markSubmenuAsSelected);
                menuItem.setChecked(markSubmenuAsSelected);

                continue;
            }

            if (menuItem.getItemId() == selectedId) {
                menuItem.setChecked(true);
                markSubmenuAsSelected = true;
            } else {
                menuItem.setChecked(false);
            }
        }

        return markSubmenuAsSelected;
    }

}
