/*
 * Unlike the real weather services, which report observed and forecast weather, every reply here
 * is computed from the day of the year and the town's id. The same town therefore gets the same
 * weather all day and a new cycle each day, and the server listens only on the loopback address.
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Locale;

/**
 * Stand-in for the weather servers and the reverse geocoder that the app calls, which can't be
 * reached from here. It computes its replies from its own small table of cities:
 * <ul>
 * <li>/data/{id}.html: the main source, six days of forecasts and life indexes dated from today;</li>
 * <li>/data/sk/{id}.html: the detail source, today's temperature, humidity and time;</li>
 * <li>/{id chars 3-6}/{id}.txt: the second source, the main reply wrapped in parentheses;</li>
 * <li>/geocoder?location=lat,lng: the names of the nearest city, or a non-OK status far from all.</li>
 * </ul>
 * An unknown id answers 404. Point the app at it with -Dweather.server=http://127.0.0.1:PORT.
 * Standalone: java -cp target/classes weatherstub.WeatherServer PORT
 */
public final class WeatherServer {

    private static final class Town {
        final String id, city, district;
        final double lat, lng;
        final int high;
        final boolean secondSourceOnly;

        Town(String id, String city, String district, double lat, double lng, int high,
                boolean secondSourceOnly) {
            this.id = id;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
            this.high = high;
            this.secondSourceOnly = secondSourceOnly;
        }
    }

    /**
     * Only these ten towns exist, so any other id answers 404, whereas the real services cover far
     * more cities.
     */
    private static final Town[] TOWNS = {
            new Town("101010100", "北京市", "东城区", 39.93, 116.42, 4, false),
            new Town("101010200", "北京市", "海淀区", 39.96, 116.30, 3, false),
            new Town("101010300", "北京市", "朝阳区", 39.92, 116.49, 4, false),
            new Town("101280601", "深圳市", "福田区", 22.54, 114.05, 22, false),
            new Town("101280602", "深圳市", "南山区", 22.53, 113.93, 23, false),
            new Town("101280101", "广州市", "越秀区", 23.13, 113.27, 20, false),
            new Town("101280102", "广州市", "番禺区", 22.94, 113.38, 21, false),
            new Town("101210101", "杭州市", "西湖区", 30.26, 120.13, 11, false),
            new Town("101210102", "杭州市", "萧山区", 30.18, 120.26, 12, true),
            new Town("101210401", "宁波市", "海曙区", 29.87, 121.55, 12, false),
    };

    /** Weather codes and their texts; the day's code is taken from this cycle. */
    private static final int[] CODES = { 0, 1, 2, 7, 8, 18, 53, 3 };
    private static final String[] TEXTS = { "晴", "多云", "阴", "小雨", "中雨", "雾", "霾", "阵雨" };

    private final HttpServer server;

    private WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port; 0 takes a free one. */
    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port);
    }

    /** The address to give the weather.server property. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("weather stand-in at " + s.address());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply = null;
        String[] parts = path.substring(1).split("/");
        if (path.equals("/geocoder")) {
            reply = geocode(exchange.getRequestURI().getQuery());
        } else if (parts.length == 2 && parts[0].equals("data")) {
            Town town = find(parts[1].replace(".html", ""));
            reply = town == null || town.secondSourceOnly ? null : forecast(town);
        } else if (parts.length == 3 && parts[0].equals("data") && parts[1].equals("sk")) {
            Town town = find(parts[2].replace(".html", ""));
            reply = town == null || town.secondSourceOnly ? null : detail(town);
        } else if (parts.length == 2 && parts[1].endsWith(".txt")) {
            Town town = find(parts[1].replace(".txt", ""));
            if (town != null && town.id.substring(3, 7).equals(parts[0])) {
                reply = "(" + forecast(town) + ")";
            }
        }
        byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Town find(String id) {
        for (Town town : TOWNS) {
            if (town.id.equals(id)) {
                return town;
            }
        }
        return null;
    }

    private static int code(Town town, int day) {
        return (LocalDate.now().getDayOfYear() + day + Integer.parseInt(town.id) % 5) % CODES.length;
    }

    private static int high(Town town, int day) {
        return town.high + (LocalDate.now().getDayOfYear() + day) % 5 - 2;
    }

    private static int low(Town town, int day) {
        return high(town, day) - 6 - day % 3;
    }

    private static boolean rainy(Town town, int day) {
        return TEXTS[code(town, day)].endsWith("雨");
    }

    private static String good(boolean yes) {
        return yes ? "适宜" : "不宜";
    }

    private static String forecast(Town town) {
        LocalDate today = LocalDate.now();
        StringBuilder sb = new StringBuilder("{\"weatherinfo\":{");
        field(sb, "city", town.district);
        field(sb, "cityid", town.id);
        field(sb, "date_y", today.getYear() + "年" + today.getMonthValue() + "月"
                + today.getDayOfMonth() + "日");
        for (int day = 0; day < 6; day++) {
            int c = code(town, day);
            field(sb, "temp" + (day + 1), high(town, day) + "℃~" + low(town, day) + "℃");
            field(sb, "weather" + (day + 1), TEXTS[c]);
            field(sb, "img" + (day * 2 + 1), String.valueOf(CODES[c]));
            field(sb, "img" + (day * 2 + 2), "99");
            field(sb, "wind" + (day + 1), (c < 3 ? "北风" : "东南风") + (2 + day % 3) + "级");
        }
        int high = high(town, 0);
        int today0 = CODES[code(town, 0)];
        boolean rain = rainy(town, 0);
        boolean clear = today0 <= 1;
        field(sb, "index_d", high >= 28 ? "炎热，宜穿短袖" : high >= 18 ? "舒适，宜穿薄外套"
                : high >= 8 ? "较冷，宜穿毛衣" : "寒冷，宜穿棉衣");
        field(sb, "index_uv", clear ? "强" : "弱");
        field(sb, "index_xc", good(!rain && !rainy(town, 1)));
        field(sb, "index_tr", good(!rain));
        field(sb, "index_co", high >= 18 && high <= 26 ? "舒适" : "较不舒适");
        field(sb, "index_cl", good(!rain && today0 <= 2));
        field(sb, "index_ls", good(clear));
        field(sb, "index_ag", today0 == 53 ? "易发" : "不易发");
        sb.setLength(sb.length() - 1);
        return sb.append("}}").toString();
    }

    private static String detail(Town town) {
        StringBuilder sb = new StringBuilder("{\"weatherinfo\":{");
        field(sb, "cityid", town.id);
        field(sb, "temp", String.valueOf((high(town, 0) + low(town, 0)) / 2));
        field(sb, "SD", (rainy(town, 0) ? 85 : 45) + "%");
        LocalTime now = LocalTime.now();
        // The detail time is this server's clock at the moment of the request, not the time of an
        // observation.
        field(sb, "time", String.format(Locale.ROOT, "%02d:%02d", now.getHour(), now.getMinute()));
        sb.setLength(sb.length() - 1);
        return sb.append("}}").toString();
    }

    /** Nearest town within a degree of the location, else a non-OK status. */
    private static String geocode(String query) {
        Town nearest = null;
        double best = 1.0;
        try {
            String[] latLng = query.replaceAll(".*location=([^&]*).*", "$1").split(",");
            double lat = Double.parseDouble(latLng[0]);
            double lng = Double.parseDouble(latLng[1]);
            for (Town town : TOWNS) {
                double d = Math.hypot(town.lat - lat, town.lng - lng);
                if (d < best) {
                    best = d;
                    nearest = town;
                }
            }
        } catch (RuntimeException e) {
            nearest = null;
        }
        if (nearest == null) {
            return "{\"status\":\"NO_RESULT\"}";
        }
        return "{\"status\":\"OK\",\"result\":{\"addressComponent\":{\"city\":\"" + nearest.city
                + "\",\"district\":\"" + nearest.district + "\"}}}";
    }

    private static void field(StringBuilder sb, String key, String value) {
        sb.append('"').append(key).append("\":\"").append(value).append("\",");
    }
}
