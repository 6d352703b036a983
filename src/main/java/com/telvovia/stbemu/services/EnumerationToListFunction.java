/*
 * A stateless singleton stream function that turns an Enumeration into a list, so enumerated items
 * such as network addresses can be streamed; it is obtained through getInstance.
 */
package com.telvovia.stbemu.services;

import com.annimon.stream.function.Function;

import java.util.Collections;
import java.util.Enumeration;

final class EnumerationToListFunction implements Function {

    /**
     * One shared instance is enough because the function keeps no state.
     */
    private static final EnumerationToListFunction INSTANCE = new EnumerationToListFunction();

    private EnumerationToListFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the elements of the given enumeration as a list.
     *
     * @param inetAddresses the enumeration to convert.
     */
    @Override
    public final Object apply(Object inetAddresses) {
        return Collections.list((Enumeration) inetAddresses);
    }
}
