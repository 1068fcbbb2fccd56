// Stand-in web server on 127.0.0.1 for the services the app calls (ads config, OpenWeather, WeatherAPI, AccuWeather, Ambee): every answer is computed from the request's parameters and the time.
package server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Answers the endpoints of every service on one host (see network.ApiHost): paths pick the
 * service, query parameters (lat, lon, q, dt, units, id) or the AccuWeather location key pick the
 * place and time. Temperatures follow latitude, season and hour; sun times follow a simple solar
 * approximation; the moon phase follows the date.
 */
public final class WeatherStandInServer {
    /** name, country, state, lat, lon, id: the geocoding table (524901 is the id the app asks forecasts for). */
    private static final Object[][] CITIES = {
            {"London", "GB", "England", 51.507, -0.128, 1001}, {"Paris", "FR", "Ile-de-France", 48.857, 2.352, 1002},
            {"Berlin", "DE", "Berlin", 52.520, 13.405, 1003}, {"Madrid", "ES", "Madrid", 40.417, -3.704, 1004},
            {"Moscow", "RU", "Moscow", 55.756, 37.617, 524901}, {"New York", "US", "New York", 40.713, -74.006, 1006},
            {"Los Angeles", "US", "California", 34.052, -118.244, 1007}, {"Toronto", "CA", "Ontario", 43.653, -79.383, 1008},
            {"Tokyo", "JP", "Tokyo", 35.690, 139.692, 1009}, {"Delhi", "IN", "Delhi", 28.644, 77.216, 1010},
            {"Mumbai", "IN", "Maharashtra", 19.076, 72.878, 1011}, {"Sydney", "AU", "New South Wales", -33.869, 151.209, 1012},
            {"Cairo", "EG", "Cairo", 30.044, 31.236, 1013}, {"Nairobi", "KE", "Nairobi", -1.286, 36.817, 1014},
            {"Sao Paulo", "BR", "Sao Paulo", -23.551, -46.633, 1015}};
    private static final String[] POLLEN = {"AirQuality", "Grass", "Mold", "Ragweed", "Tree", "UVIndex"};
    private static final String[] LEVELS = {"Low", "Moderate", "High", "Very High", "Extreme"};

    private final HttpServer http;

    private WeatherStandInServer(HttpServer http) {
        this.http = http;
    }

    public static WeatherStandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", WeatherStandInServer::handle);
            http.start();
            return new WeatherStandInServer(http);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        WeatherStandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Weather stand-in server on " + server.url());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            body = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            if (body == null) {
                code = 404;
                body = o("cod", "404", "message", "Not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            body = o("cod", "400", "message", "Bad request: " + e.getMessage());
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object answer(String path, Map<String, String> q) {
        long now = Instant.now().getEpochSecond();
        if (path.startsWith("/macros/s/") && path.endsWith("/exec")) {
            // The system properties weather.splashAdsFlag ("on": the splash goes to onboarding) and weather.splashAdsType set the splash ads.
            return o("adsData", a(o("adsShowFlag", "off", "delayType", "click", "delayClickTime", 3, "delaySecTime", 30000,
                    "adsPrioType", "auto", "adsPriority", "am", "amAdsLimit", 5, "fbAdsLimit", 5, "adxAdsLimit", 5,
                    "amInterstitial", "", "fbInterstitial", "", "adxInterstitial", "", "amNative", "", "fbNative", "",
                    "adxNative", "", "amOpner", "", "adxOpner", "", "exitFlowFlag", "off", "extraAdShow", "off",
                    "accidentAdsShow", "off", "splashAdsFlag", System.getProperty("weather.splashAdsFlag", "off"),
                    "splashAdsType", System.getProperty("weather.splashAdsType", "open"), "fbAppId", "")));
        }
        if (path.equals("/geo/1.0/direct")) {
            String name = q.get("q").split(",")[0].trim().toLowerCase(Locale.ROOT);
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 5;
            List<Object> found = new ArrayList<>();
            for (Object[] c : CITIES) {
                if (found.size() < limit && !name.isEmpty() && ((String) c[0]).toLowerCase(Locale.ROOT).contains(name)) {
                    found.add(o("name", c[0], "lat", c[3], "lon", c[4], "country", c[1], "state", c[2]));
                }
            }
            return found;
        }
        if (path.startsWith("/data/2.5/")) {
            String units = q.containsKey("units") ? q.get("units") : "standard";
            if (path.equals("/data/2.5/forecast")) {
                Object[] c = q.containsKey("id") ? city(Integer.parseInt(q.get("id"))) : nearest(num(q, "lat"), num(q, "lon"));
                double lat = (Double) c[3], lon = (Double) c[4];
                List<Object> list = new ArrayList<>();
                long t0 = now / 10800 * 10800 + 10800;
                for (int i = 0; i < 40; i++) {
                    W w = new W(lat, lon, t0 + i * 10800L);
                    list.add(o("dt", w.t, "main", o("temp", w.temp(units), "feels_like", w.feels(units), "temp_min", w.temp(units),
                            "temp_max", w.temp(units), "pressure", w.pressure, "humidity", w.humidity), "weather", w.weather(),
                            "clouds", o("all", w.clouds), "wind", o("speed", w.wind(units), "deg", w.deg), "pop", w.pop(),
                            "dt_txt", fmt("yyyy-MM-dd HH:mm:ss", w.t, 0)));
                }
                long[] sun = sun(lat, lon, now);
                return o("cod", "200", "message", 0, "cnt", list.size(), "list", list, "city", o("id", c[5], "name", c[0],
                        "coord", o("lat", lat, "lon", lon), "country", c[1], "sunrise", sun[0], "sunset", sun[1]));
            }
            double lat = num(q, "lat"), lon = num(q, "lon");
            if (path.equals("/data/2.5/air_pollution")) {
                double p = 0.5 + 0.3 * Math.sin(lat * 0.37 + lon * 0.11) + 0.2 * Math.cos(lon * 0.23 + now / 86400.0);
                double pm25 = r2(3 + 70 * p);
                return o("coord", o("lon", lon, "lat", lat), "list", a(o("main", o("aqi", Math.min(5, 1 + (int) (pm25 / 15))),
                        "components", o("co", r2(200 + 600 * p), "no", r2(0.5 + 20 * p), "no2", r2(2 + 60 * p), "o3", r2(100 - 60 * p),
                                "so2", r2(1 + 25 * p), "pm2_5", pm25, "pm10", r2(pm25 * 1.4 + 2), "nh3", r2(0.5 + 9 * p)), "dt", now)));
            }
            if (path.equals("/data/2.5/onecall/timemachine")) {
                return o("lat", lat, "lon", lon, "timezone_offset", offset(lon), "current", current(lat, lon, Long.parseLong(q.get("dt")), units));
            }
            if (path.equals("/data/2.5/onecall")) {
                List<Object> minutely = new ArrayList<>(), hourly = new ArrayList<>(), daily = new ArrayList<>();
                for (int i = 0; i < 60; i++) {
                    W w = new W(lat, lon, now / 60 * 60 + i * 60L);
                    minutely.add(o("dt", w.t, "precipitation", w.rain()));
                }
                for (int i = 0; i < 48; i++) {
                    hourly.add(current(lat, lon, now / 3600 * 3600 + i * 3600L, units));
                }
                for (int i = 0; i < 8; i++) {
                    long day = sun(lat, lon, now + i * 86400L)[2];
                    W w = new W(lat, lon, day + 12 * 3600);
                    long[] sun = sun(lat, lon, day + 12 * 3600);
                    double moon = moonPhase(w.t);
                    long moonrise = sun[0] + (long) (moon * 86400);
                    daily.add(o("dt", w.t, "sunrise", sun[0], "sunset", sun[1], "moonrise", moonrise, "moonset", moonrise + 44640,
                            "moon_phase", r2(moon), "temp", o("day", new W(lat, lon, day + 13 * 3600).temp(units),
                                    "min", new W(lat, lon, day + 3 * 3600).temp(units), "max", new W(lat, lon, day + 15 * 3600).temp(units),
                                    "night", new W(lat, lon, day + 23 * 3600).temp(units), "eve", new W(lat, lon, day + 19 * 3600).temp(units),
                                    "morn", new W(lat, lon, day + 7 * 3600).temp(units)),
                            "feels_like", o("day", new W(lat, lon, day + 13 * 3600).feels(units), "night", new W(lat, lon, day + 23 * 3600).feels(units),
                                    "eve", new W(lat, lon, day + 19 * 3600).feels(units), "morn", new W(lat, lon, day + 7 * 3600).feels(units)),
                            "pressure", w.pressure, "humidity", w.humidity, "dew_point", w.dew(units), "wind_speed", w.wind(units),
                            "wind_deg", w.deg, "wind_gust", r2(w.wind(units) * 1.6), "weather", w.weather(), "clouds", w.clouds,
                            "pop", w.pop(), "rain", r2(w.rain() * 2.5), "uvi", new W(lat, lon, day + 12 * 3600).uvi));
                }
                return o("lat", lat, "lon", lon, "timezone", "Etc/GMT", "timezone_offset", offset(lon),
                        "current", current(lat, lon, now, units), "minutely", minutely, "hourly", hourly, "daily", daily);
            }
            return null;
        }
        if (path.equals("/v1/astronomy.json") || path.equals("/v1/forecast.json")) {
            String[] ll = q.get("q").split(",");
            double lat = Double.parseDouble(ll[0].trim()), lon = Double.parseDouble(ll[1].trim());
            Object[] c = nearest(lat, lon);
            int off = offset(lon);
            Map<String, Object> location = o("name", c[0], "region", c[2], "country", c[1], "lat", lat, "lon", lon,
                    "tz_id", "Etc/GMT", "localtime_epoch", now, "localtime", fmt("yyyy-MM-dd H:mm", now, off));
            long[] sun = sun(lat, lon, now);
            double moon = moonPhase(now);
            long moonrise = sun[0] + (long) (moon * 86400);
            Map<String, Object> astro = o("sunrise", fmt("hh:mm a", sun[0], off), "sunset", fmt("hh:mm a", sun[1], off),
                    "moonrise", fmt("hh:mm a", moonrise, off), "moonset", fmt("hh:mm a", moonrise + 44640, off),
                    "moon_phase", moonName(moon), "moon_illumination", String.valueOf(Math.round(50 * (1 - Math.cos(2 * Math.PI * moon)))));
            if (path.equals("/v1/astronomy.json")) {
                return o("location", location, "astronomy", o("astro", astro));
            }
            W w = new W(lat, lon, now);
            List<Object> alerts = new ArrayList<>();
            if (w.main.equals("Thunderstorm") || w.main.equals("Snow") || w.wind > 6.0 || w.c > 33 || w.c < -10) {
                String event = w.c > 33 ? "Heat Advisory" : w.c < -10 ? "Cold Weather Advisory" : w.main.equals("Snow") ? "Winter Weather Advisory"
                        : w.main.equals("Thunderstorm") ? "Severe Thunderstorm Warning" : "Wind Advisory";
                alerts.add(o("headline", event + " for " + c[0], "msgtype", "Alert", "severity", "Moderate", "urgency", "Expected",
                        "areas", c[2], "category", "Met", "certainty", "Likely", "event", event,
                        "effective", fmt("yyyy-MM-dd'T'HH:mm:ssXXX", now, 0), "expires", fmt("yyyy-MM-dd'T'HH:mm:ssXXX", now + 43200, 0),
                        "desc", event + ": " + w.desc + ", " + Math.round(w.c) + " C, wind " + w.wind + " m/s.", "instruction", ""));
            }
            return o("location", location, "current", o("last_updated_epoch", now, "temp_c", r2(w.c), "is_day", w.day ? 1 : 0,
                    "condition", o("text", w.desc), "wind_kph", r2(w.wind * 3.6), "humidity", w.humidity),
                    "forecast", o("forecastday", a(o("date", fmt("yyyy-MM-dd", now, off), "astro", astro))), "alerts", o("alert", alerts));
        }
        if (path.equals("/locations/v1/cities/geoposition/search")) {
            String[] ll = q.get("q").split(",");
            double lat = Double.parseDouble(ll[0].trim()), lon = Double.parseDouble(ll[1].trim());
            Object[] c = nearest(lat, lon);
            long key = Math.round((lat + 90) * 10) * 4000 + Math.round((lon + 180) * 10);
            return o("Version", 1, "Key", String.valueOf(key), "Type", "City", "LocalizedName", c[0], "EnglishName", c[0],
                    "Country", o("ID", c[1], "LocalizedName", c[1]), "AdministrativeArea", o("ID", c[1], "LocalizedName", c[2]),
                    "GeoPosition", o("Latitude", lat, "Longitude", lon));
        }
        String[] parts = path.split("/");
        if (path.startsWith("/currentconditions/v1/") && parts.length == 4 || path.startsWith("/forecasts/v1/daily/1day/") && parts.length == 6) {
            long key = Long.parseLong(parts[parts.length - 1]);
            double lat = key / 4000 / 10.0 - 90, lon = key % 4000 / 10.0 - 180;
            if (lat > 90 || lon > 180) {
                throw new IllegalArgumentException("unknown location key");
            }
            W w = new W(lat, lon, now);
            if (parts.length == 4) {
                return a(o("LocalObservationDateTime", fmt("yyyy-MM-dd'T'HH:mm:ss", now, offset(lon)), "EpochTime", now,
                        "WeatherText", w.accuText(), "WeatherIcon", w.accuIcon(), "HasPrecipitation", w.rain() > 0, "IsDayTime", w.day,
                        "Temperature", mi(w.c, "C", w.c * 9 / 5 + 32, "F"), "RealFeelTemperature", mi(w.feel, "C", w.feel * 9 / 5 + 32, "F"),
                        "RelativeHumidity", w.humidity, "DewPoint", mi(w.dew("metric"), "C", w.dew("imperial"), "F"),
                        "Wind", o("Direction", o("Degrees", w.deg), "Speed", mi(w.wind * 3.6, "km/h", w.wind * 2.237, "mi/h")),
                        "UVIndex", (int) w.uvi, "UVIndexText", LEVELS[Math.min(4, (int) w.uvi / 3)],
                        "Visibility", mi(w.visibility / 1000.0, "km", w.visibility / 1609.0, "mi"),
                        "Pressure", mi(w.pressure, "mb", w.pressure * 0.02953, "inHg")));
            }
            List<Object> pollen = new ArrayList<>();
            for (int i = 0; i < POLLEN.length; i++) {
                double f = 0.5 + 0.5 * Math.sin(lat * (0.3 + i * 0.1) + lon * 0.05 * (i + 1) + LocalDate.ofEpochDay(now / 86400).getDayOfYear() / 30.0);
                int level = Math.min(4, i == 5 ? (int) w.uvi / 3 : (int) (f * 5));
                int value = i == 5 ? (int) w.uvi : (int) Math.round(f * (i == 0 ? 150 : 400));
                pollen.add(o("Name", POLLEN[i], "Value", value, "Category", LEVELS[level], "CategoryValue", level + 1));
            }
            return o("Headline", o("Text", w.accuText(), "EffectiveEpochDate", now), "DailyForecasts", a(o("Date", fmt("yyyy-MM-dd'T'07:00:00", now, 0),
                    "EpochDate", now, "Temperature", o("Minimum", o("Value", new W(lat, lon, now / 86400 * 86400 + 3 * 3600).c, "Unit", "C"),
                            "Maximum", o("Value", new W(lat, lon, now / 86400 * 86400 + 15 * 3600).c, "Unit", "C")), "AirAndPollen", pollen)));
        }
        if (path.equals("/soil/latest/by-lat-lng") || path.equals("/latest/fire")) {
            double lat = num(q, "lat"), lon = num(q, "lng");
            W w = new W(lat, lon, now);
            if (path.startsWith("/soil")) {
                return o("message", "success", "data", a(o("_id", lat + "," + lon, "scantime", fmt("yyyy-MM-dd'T'HH:00:00.000'Z'", now, 0),
                        "soil_temperature", r2(w.c - 2 + 0.5 * Math.sin(lon)), "soil_moisture", r2(w.humidity * 3.2 + 40 * Math.cos(lat)))));
            }
            double dry = 40 - Math.abs(lat) * 0.6 + 20 * Math.sin(lat * 3 + lon * 2);
            if (dry < 20) {
                return o("message", "No fires were detected");
            }
            return o("message", "success", "data", a(o("lat", r2(lat + 0.12), "lng", r2(lon - 0.08), "frp", r2(dry / 3 + (100 - w.humidity) / 10.0),
                    "detection_time", fmt("yyyy-MM-dd'T'HH:mm:ss'Z'", now - 5400, 0), "distance", r2(2 + Math.abs(Math.sin(lat + lon)) * 40),
                    "confidence", dry > 45 ? "high" : dry > 30 ? "nominal" : "low", "fwi", r2(dry / 2))));
        }
        return null;
    }

    /** The weather at one place and time, in metric units. */
    private static final class W {
        final long t;
        final boolean day;
        final double c, feel, wind, uvi;
        final int deg, humidity, clouds, pressure, visibility;
        final String main, desc;

        W(double lat, double lon, long t) {
            this.t = t;
            int n = LocalDate.ofEpochDay(Math.floorDiv(t, 86400)).getDayOfYear();
            double hour = ((t % 86400) / 3600.0 + lon / 15 + 48) % 24;
            double season = Math.cos(2 * Math.PI * (n - 196) / 365.25) * (lat >= 0 ? 1 : -1);
            c = r2(28 - 0.3 * Math.abs(lat) + 0.15 * Math.abs(lat) * season + 4 * Math.sin(2 * Math.PI * (hour - 9) / 24)
                    + 2 * Math.sin(lat * 1.7 + lon * 2.3) + 2 * Math.sin(t / 86400.0 * 0.9 + lon));
            wind = r2(1.5 + 5 * (0.5 + 0.5 * Math.sin(lat * 0.9 + lon * 0.4 + t / 43200.0)));
            deg = (int) Math.floorMod(Math.round(lon * 3 + lat * 7 + t / 3600.0), 360L);
            humidity = (int) (45 + 50 * (0.5 + 0.5 * Math.sin(lat * 0.5 - lon * 0.7 + t / 64800.0)));
            clouds = (int) (100 * (0.5 + 0.5 * Math.sin(lon * 0.6 + lat * 0.3 + t / 50000.0)));
            pressure = (int) (1013 + 10 * Math.sin(lat * 0.2 + t / 200000.0));
            feel = r2(c - wind * 0.4 + (humidity > 70 && c > 25 ? 2 : 0));
            double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365);
            double el = Math.sin(Math.toRadians(lat)) * Math.sin(decl)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(decl) * Math.cos(Math.toRadians((hour - 12) * 15));
            day = el > 0;
            uvi = r2(Math.max(0, 11 * el) * (1 - clouds / 250.0));
            visibility = 10000 - clouds * 30 - (humidity > 88 ? 4000 : 0);
            main = clouds > 75 && humidity > 85 ? (c <= 0 ? "Snow" : wind > 5.5 ? "Thunderstorm" : "Rain")
                    : clouds > 60 && humidity > 80 ? "Drizzle" : humidity > 85 ? "Mist" : clouds > 30 ? "Clouds" : "Clear";
            desc = main.equals("Clear") ? "clear sky" : main.equals("Clouds") ? (clouds < 60 ? "scattered clouds" : "overcast clouds")
                    : main.equals("Snow") ? "light snow" : main.equals("Rain") ? "moderate rain" : main.equals("Drizzle") ? "light intensity drizzle"
                    : main.equals("Thunderstorm") ? "thunderstorm with rain" : "mist";
        }

        double temp(String units) {
            return units.equals("metric") ? c : units.equals("imperial") ? r2(c * 9 / 5 + 32) : r2(c + 273.15);
        }

        double feels(String units) {
            return units.equals("metric") ? feel : units.equals("imperial") ? r2(feel * 9 / 5 + 32) : r2(feel + 273.15);
        }

        double dew(String units) {
            double d = r2(c - (100 - humidity) / 5.0);
            return units.equals("imperial") ? r2(d * 9 / 5 + 32) : units.equals("metric") ? d : r2(d + 273.15);
        }

        double wind(String units) {
            return units.equals("imperial") ? r2(wind * 2.237) : wind;
        }

        int rain() {
            return main.matches("Rain|Thunderstorm|Snow|Drizzle") ? Math.max(1, (humidity - 80) / 4) : 0;
        }

        double pop() {
            return r2(Math.min(1, Math.max(0, (humidity - 50) / 50.0) * clouds / 100.0));
        }

        List<Object> weather() {
            int id = Arrays.asList("Thunderstorm", "Drizzle", "Rain", "Snow", "Mist", "Clear", "Clouds").indexOf(main);
            String icon = new String[]{"11", "09", "10", "13", "50", "01", clouds < 60 ? "03" : "04"}[id];
            return a(o("id", new int[]{201, 300, 501, 600, 701, 800, clouds < 60 ? 802 : 804}[id], "main", main, "description", desc,
                    "icon", icon + (day ? "d" : "n")));
        }

        String accuText() {
            return main.equals("Clear") ? (day ? "Sunny" : "Clear") : main.equals("Clouds") ? "Mostly cloudy" : main.equals("Mist") ? "Fog"
                    : main.equals("Drizzle") ? "Showers" : main.equals("Thunderstorm") ? "Thunderstorms" : main;
        }

        int accuIcon() {
            return main.equals("Clear") ? (day ? 1 : 33) : main.equals("Clouds") ? (day ? 6 : 38) : main.equals("Mist") ? 11
                    : main.equals("Drizzle") ? 12 : main.equals("Rain") ? 18 : main.equals("Snow") ? 22 : 15;
        }
    }

    private static Map<String, Object> current(double lat, double lon, long t, String units) {
        W w = new W(lat, lon, t);
        long[] sun = sun(lat, lon, t);
        return o("dt", t, "sunrise", sun[0], "sunset", sun[1], "temp", w.temp(units), "feels_like", w.feels(units),
                "pressure", w.pressure, "humidity", w.humidity, "dew_point", w.dew(units), "uvi", w.uvi, "clouds", w.clouds,
                "visibility", w.visibility, "wind_speed", w.wind(units), "wind_deg", w.deg, "weather", w.weather());
    }

    /** Sunrise, sunset and the start of the local solar day (Unix seconds) of the day holding t. */
    private static long[] sun(double lat, double lon, long t) {
        long off = offset(lon);
        long dayStart = Math.floorDiv(t + off, 86400) * 86400 - off;
        int n = LocalDate.ofEpochDay(Math.floorDiv(t + off, 86400)).getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365);
        double cos = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(lat)) * Math.tan(decl)));
        long half = Math.round(Math.toDegrees(Math.acos(cos)) / 15 * 3600);
        return new long[]{dayStart + 43200 - half, dayStart + 43200 + half, dayStart};
    }

    /** Fraction of the synodic month since the new moon of 2000-01-06 18:14 UTC. */
    private static double moonPhase(long t) {
        double f = (t - 947182440L) / 86400.0 / 29.530588853 % 1;
        return f < 0 ? f + 1 : f;
    }

    private static String moonName(double p) {
        return p < 0.03 || p > 0.97 ? "New Moon" : p < 0.22 ? "Waxing Crescent" : p < 0.28 ? "First Quarter" : p < 0.47 ? "Waxing Gibbous"
                : p < 0.53 ? "Full Moon" : p < 0.72 ? "Waning Gibbous" : p < 0.78 ? "Last Quarter" : "Waning Crescent";
    }

    /** Local solar time offset of a longitude, in seconds. */
    private static int offset(double lon) {
        return (int) Math.round(lon / 15) * 3600;
    }

    private static Object[] city(int id) {
        for (Object[] c : CITIES) {
            if ((Integer) c[5] == id) {
                return c;
            }
        }
        throw new IllegalArgumentException("city not found");
    }

    private static Object[] nearest(double lat, double lon) {
        Object[] best = CITIES[0];
        for (Object[] c : CITIES) {
            if (dist(c, lat, lon) < dist(best, lat, lon)) {
                best = c;
            }
        }
        return best;
    }

    private static double dist(Object[] c, double lat, double lon) {
        double dLon = Math.abs((Double) c[4] - lon) % 360;
        return Math.pow((Double) c[3] - lat, 2) + Math.pow(Math.min(dLon, 360 - dLon) * Math.cos(Math.toRadians(lat)), 2);
    }

    private static Map<String, Object> mi(double metric, String mUnit, double imperial, String iUnit) {
        return o("Metric", o("Value", r2(metric), "Unit", mUnit), "Imperial", o("Value", r2(imperial), "Unit", iUnit));
    }

    private static String fmt(String pattern, long t, int offsetSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date((t + offsetSeconds) * 1000));
    }

    private static double num(Map<String, String> q, String name) {
        return Double.parseDouble(q.get(name));
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Object> a(Object... v) {
        return new ArrayList<>(Arrays.asList(v));
    }
}
