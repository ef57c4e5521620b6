package com.peltatra.myweather.weather;

import java.util.HashMap;
import java.util.Map;

/**
 * Templates are filled by String.format with the place id. An unknown key returns null.
 */
public final class UrlMap {

  private static Map urlMap = null;
  
  static {
    urlMap = new HashMap(); 
    urlMap.put("get_weather", "http://m.weather.com.cn/data/%s.html");
    urlMap.put("get_detail_weather", "http://www.weather.com.cn/data/sk/%s.html");
    // The first %s takes a slice of the id, the second the full id.
    urlMap.put("get_weather_114", "http://weather.api.114la.com/%s/%s.txt");
  }

  static String get(String key) { return forServer((String) urlMap.get(key)); }

  /**
   * When the system property weather.server is set (e.g. http://127.0.0.1:8080), it replaces the
   * scheme and host of the address; unset, the address stays as written.
   */
  public static String forServer(String url) {
    String server = System.getProperty("weather.server");
    return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
  }
}
