/*
 * Receives a request's outcome: the body text, or a bare error signal.
 */
package com.peltatra.myweather.weather;

public interface HttpCallback {
  public void onSuccess(String content);
  public void onError();
}
