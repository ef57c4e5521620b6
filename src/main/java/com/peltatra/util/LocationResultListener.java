/*
 * The outcome of a location request: a parsed address, or a failure.
 */
package com.peltatra.util;

public interface LocationResultListener {
    public void onLocationFound(AddressInfo info);

    public void onLocationFailed();
}
