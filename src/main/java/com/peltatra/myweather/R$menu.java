package com.peltatra.myweather;

/**
 * Menu resource id, passed to MenuInflater.inflate.
 */
public final class R$menu {
    public static final int main = 2131427328;

    public R$menu() {
    }
}
