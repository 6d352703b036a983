/*
 * Retrofit interface; the leading slash resolves the path from the host root, ignoring any path in
 * the base address.
 */
package com.telvovia.stbemu.services;

import com.telvovia.stbemu.portals.model.ProviderInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppPortalsService {

    @GET("/api/v1/providers")
    Call<List<ProviderInfo>> getProviders();

}
