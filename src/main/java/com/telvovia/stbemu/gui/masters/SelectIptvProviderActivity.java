package com.telvovia.stbemu.gui.masters;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.telvovia.stb.emu.prp.R;

/**
 * Hosts the provider list by placing ProviderListFragment into fragment_container.
 */
public class SelectIptvProviderActivity extends AppCompatActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_iptv_provider_activity_layout);

        // The layout must be set first so that fragment_container exists when the fragment is
        // added. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new ProviderListFragment());
            transaction.disallowAddToBackStack();
            transaction.commit();
        }
    }
}
