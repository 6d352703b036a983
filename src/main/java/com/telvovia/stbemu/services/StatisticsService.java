/*
 * Retrofit interface that posts seven form-encoded fields to the statistics endpoint; each
 * argument fills the field named in its annotation, and nothing is sent until the returned Call is
 * executed or enqueued.
 */
package com.telvovia.stbemu.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsService {

    @FormUrlEncoded
    @POST("/api/v1/app_users/send-statistics")
    Call<okhttp3.ResponseBody> sendStatistics(@Field("uid") String mac, @Field("f") String serial, @Field("pu") String firmware, @Field("av") int modules, @Field("mac") String program, @Field("c") String stbTypeText, @Field("p") String key);

}
