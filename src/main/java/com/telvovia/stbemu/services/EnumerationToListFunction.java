package com.telvovia.stbemu.services;

import java.util.Collections;
import java.util.Enumeration;

final class EnumerationToListFunction implements com.b.a.a.c_2 {

    private static final EnumerationToListFunction INSTANCE = new EnumerationToListFunction();

    private EnumerationToListFunction() {}

    public static com.b.a.a.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the elements of the given enumeration as a list.
     *
     * @param inetAddresses the enumeration to convert.
     */
    @Override
    public final Object a(Object inetAddresses) {
        return Collections.list((Enumeration) inetAddresses);
    }
}
