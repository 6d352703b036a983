package com.telvovia.stbemu.services;

import android.content.Context;

public interface DeviceIdProvider {
    b.b.k<String> fetchDeviceId(Context context);
}
