/*
 * Hosts the provider list screen. onCreate gets the portals service by injection. onCreateView
 * then builds a vertical RecyclerView with a ProviderAdapter and asks the service for the
 * providers asynchronously. A successful response replaces the adapter's items, while a failed
 * call or an unsuccessful response only logs and leaves the list as it was. Injection must run
 * before onCreateView, since the request there uses the injected service.
 */
package com.telvovia.stbemu.gui.masters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.injection.Injector;
import com.telvovia.stbemu.portals.model.ProviderInfo;
import com.telvovia.stbemu.services.AppPortalsService;
import com.telvovia.stbemu.util.logging.LogFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProviderListFragment
        extends Fragment {

    static final LogFactory LOG = LogFactory.getLogger(ProviderListFragment.class);

    AppPortalsService portalsService;

    ProviderAdapter adapter;

    @Override
    public void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.component.inject(this);
    }

    @Override
    public View onCreateView (final LayoutInflater inflater,
                              final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_provider_list, container, false);

        final RecyclerView rv = rootView.findViewById(R.id.iptv_provider_list);
        assert rv != null;

        rv.setHasFixedSize(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);

        this.adapter = new ProviderAdapter();
        rv.setAdapter(this.adapter);

        // Each call to onCreateView sends a fresh request, and its callback arrives later, after
        // the view has already been returned.
        this.portalsService.getProviders().enqueue(new Callback<List<ProviderInfo>>() {
            @Override
            public void onResponse (final Call<List<ProviderInfo>> call, final Response<List<ProviderInfo>> response) {

                LOG.d("onResponse: %s", response);
                // An HTTP error status still arrives in onResponse rather than onFailure, so the
                // status is checked here and such responses are dropped without touching the list.
                if (response.isSuccessful()) {
                    adapter.setItems(response.body());
                }
            }

            @Override
            public void onFailure (final Call<List<ProviderInfo>> call, final Throwable t) {

                LOG.d("onFailure: %s", t);
            }
        });


        return rootView;
    }

    @Override
    public void onAttach (final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach () {
        super.onDetach();
    }

}
