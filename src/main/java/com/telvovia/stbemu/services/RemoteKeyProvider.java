/*
 * Source of remote key names as an RxJava stream, given a Context.
 */
package com.telvovia.stbemu.services;

import io.reactivex.Observable;

import android.content.Context;

public interface RemoteKeyProvider {
    Observable<String> fetchRemoteKeys(Context context);
}
