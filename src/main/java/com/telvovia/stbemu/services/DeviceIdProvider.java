package com.telvovia.stbemu.services;

import io.reactivex.Observable;

import android.content.Context;

public interface DeviceIdProvider {
    Observable<String> fetchDeviceId(Context context);
}
