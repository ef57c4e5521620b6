/*
 * HTTP callback for the reverse-geocoding request. onError reports failure, and onSuccess parses
 * the JSON reply into an AddressInfo and passes it to the owner's listener. A reply without status
 * OK, a result.addressComponent object or a non-empty city, or any exception while parsing, ends
 * in onLocationFailed instead.
 */
package com.peltatra.util;

import android.text.TextUtils;

import com.peltatra.log.Logger;
import com.peltatra.myweather.weather.HttpCallback;

import org.json.JSONObject;

final class WeatherLocationCallback implements HttpCallback {
    final LocationHelper owner;

    WeatherLocationCallback(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    public final void onError() {
        if (this.owner.listener != null) {
            this.owner.listener.onLocationFailed();
        }
    }

    public final void onSuccess(String content) {
        parseAddress(content);
        Logger.debug("LocationUtil", content);
    }

    private void parseAddress(String content) {
        try {
            JSONObject json = new JSONObject(content);

            // The status is compared with equals, so only the string "OK" passes.
            if (json.get("status").equals("OK")) {
                JSONObject addressComponent = json.getJSONObject("result")
                        .getJSONObject("addressComponent");

                if (addressComponent != null) {
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.city = addressComponent.getString("city");
                    addressInfo.district = addressComponent.getString("district");

                    if (owner.listener != null
                            && !TextUtils.isEmpty(addressInfo.city)) {
                        owner.listener.onLocationFound(addressInfo);
                        // Returning here skips the failure report below, so success and failure
                        // are never both reported for one reply.
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (owner.listener != null) {
            owner.listener.onLocationFailed();
        }
    }
}
