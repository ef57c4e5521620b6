/*
 * Receives a fetched config value, delivered on the thread of the AdManager2 handler.
 */
package com.peltatra.ads;

public interface ConfigCallback {
    void onConfig(String value);
}
