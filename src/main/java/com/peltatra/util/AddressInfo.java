package com.peltatra.util;

/**
 * When delivered through onLocationFound, city is never empty. district may be empty.
 */
public final class AddressInfo {
    public String city;
    public String district;
}
