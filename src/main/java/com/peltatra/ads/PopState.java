/*
 * Lazily created singleton carrying one mutable enabled flag, false until something sets it.
 */
package com.peltatra.ads;

public final class PopState {
    private static PopState instance;
    public boolean enabled = false;

    public static final PopState getInstance() {
        if (instance == null) {
            instance = new PopState();
        }
        return instance;
    }
}
