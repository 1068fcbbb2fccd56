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

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object body;
        try {
            body = answer(exchange.getRequestURI().getPath(), parseQuery(exchange.getRequestURI().getRawQuery()));
            if (body == null) {
                code = 404;
                body = fields("cod", "404", "message", "Not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            body = fields("cod", "400", "message", "Bad request: " + e.getMessage());
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, holding only the fields the app reads; null for an unknown path. */
    private static Object answer(String path, Map<String, String> params) {
        long now = Instant.now().getEpochSecond();
        if (path.startsWith("/macros/s/") && path.endsWith("/exec")) {
            // The system properties weather.splashAdsFlag ("on": the splash goes to onboarding) and weather.splashAdsType set the splash ads.
            return fields("adsData", list(fields("adsShowFlag", "off", "delayType", "click", "delayClickTime", 3, "delaySecTime", 30000,
                    "adsPrioType", "auto", "adsPriority", "am", "amAdsLimit", 5, "fbAdsLimit", 5, "adxAdsLimit", 5,
                    "amInterstitial", "", "fbInterstitial", "", "adxInterstitial", "", "amNative", "", "fbNative", "",
                    "adxNative", "", "amOpner", "", "adxOpner", "", "exitFlowFlag", "off", "extraAdShow", "off",
                    "accidentAdsShow", "off", "splashAdsFlag", System.getProperty("weather.splashAdsFlag", "off"),
                    "splashAdsType", System.getProperty("weather.splashAdsType", "open"), "fbAppId", "")));
        }
        if (path.equals("/geo/1.0/direct")) {
            // Only the text before the first comma is used, and it matches any part of a name, so
            // q=on,GB finds both London and Toronto; OpenWeather would also filter by the country
            // code.
            String name = params.get("q").split(",")[0].trim().toLowerCase(Locale.ROOT);
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 5;
            List<Object> found = new ArrayList<>();
            for (Object[] city : CITIES) {
                if (found.size() < limit && !name.isEmpty() && ((String) city[0]).toLowerCase(Locale.ROOT).contains(name)) {
                    // The table's state is not sent, though OpenWeather's geocoding includes a
                    // state field where one is known.
                    found.add(fields("name", city[0], "lat", city[3], "lon", city[4], "country", city[1]));
                }
            }
            return found;
        }
        if (path.startsWith("/data/2.5/")) {
            String units = params.containsKey("units") ? params.get("units") : "standard";
            if (path.equals("/data/2.5/forecast")) {
                // The app counts the 3-hour steps of the next five days of a known city; it reads nothing in them.
                cityWithId(Integer.parseInt(params.get("id")));
                List<Object> steps = new ArrayList<>();
                long firstStep = now / 10800 * 10800 + 10800;
                for (int i = 0; i < 40; i++) {
                    // Each step holds only dt; OpenWeather's forecast steps also carry main,
                    // weather, wind and the other readings.
                    steps.add(fields("dt", firstStep + i * 10800L));
                }
                return fields("list", steps);
            }
            double lat = number(params, "lat");
            double lon = number(params, "lon");
            if (path.equals("/data/2.5/air_pollution")) {
                double pollution = 0.5 + 0.3 * Math.sin(lat * 0.37 + lon * 0.11) + 0.2 * Math.cos(lon * 0.23 + now / 86400.0);
                double pm25 = twoDecimals(3 + 70 * pollution);
                // The aqi rises by one for every 15 of pm2_5 and is capped at 5, so pm2_5 of 45
                // gives 1 + 3 = 4; OpenWeather instead grades it by bands for several pollutants,
                // and its entry also has a dt, which this one lacks.
                return fields("list", list(fields("main", fields("aqi", Math.min(5, 1 + (int) (pm25 / 15))),
                        "components", fields("co", twoDecimals(200 + 600 * pollution), "no", twoDecimals(0.5 + 20 * pollution),
                                "no2", twoDecimals(2 + 60 * pollution), "o3", twoDecimals(100 - 60 * pollution),
                                "so2", twoDecimals(1 + 25 * pollution),
                                "pm2_5", pm25, "pm10", twoDecimals(pm25 * 1.4 + 2), "nh3", twoDecimals(0.5 + 9 * pollution)))));
            }
            if (path.equals("/data/2.5/onecall/timemachine")) {
                long time = Long.parseLong(params.get("dt"));
                long[] sun = sunTimes(lat, lon, time);
                // Only current is returned, and it has no weather list, while OpenWeather's
                // timemachine answer also gives hourly readings and a weather list.
                return fields("current", readings(new Weather(lat, lon, time), units, "sunrise", sun[0], "sunset", sun[1]));
            }
            if (path.equals("/data/2.5/onecall")) {
                List<Object> minutely = new ArrayList<>();
                List<Object> hourly = new ArrayList<>();
                List<Object> daily = new ArrayList<>();
                for (int i = 0; i < 60; i++) {
                    Weather minute = new Weather(lat, lon, now / 60 * 60 + i * 60L);
                    minutely.add(fields("dt", minute.time, "precipitation", minute.precipitation()));
                }
                for (int i = 0; i < 48; i++) {
                    Weather hour = new Weather(lat, lon, now / 3600 * 3600 + i * 3600L);
                    hourly.add(readings(hour, units, "dt", hour.time, "weather", hour.conditions()));
                }
                for (int i = 0; i < 8; i++) {
                    long dayStart = sunTimes(lat, lon, now + i * 86400L)[2];
                    Weather noon = new Weather(lat, lon, dayStart + 12 * 3600);
                    long[] sun = sunTimes(lat, lon, noon.time);
                    double moon = moonPhase(noon.time);
                    // Moonrise is sunrise moved on by the phase fraction of a day, and moonset
                    // follows 44640 s (12.4 h) later, a fixed rule rather than the computed times
                    // the real services give; phase 0.25 puts moonrise six hours after sunrise.
                    long moonrise = sun[0] + (long) (moon * 86400);
                    Weather morning = new Weather(lat, lon, dayStart + 7 * 3600);
                    Weather afternoon = new Weather(lat, lon, dayStart + 13 * 3600);
                    Weather evening = new Weather(lat, lon, dayStart + 19 * 3600);
                    Weather night = new Weather(lat, lon, dayStart + 23 * 3600);
                    daily.add(fields("dt", noon.time, "sunrise", sun[0], "sunset", sun[1], "moonrise", moonrise, "moonset", moonrise + 44640,
                            "moon_phase", twoDecimals(moon), "temp", fields("day", afternoon.temperature(units),
                                    "min", new Weather(lat, lon, dayStart + 3 * 3600).temperature(units),
                                    "max", new Weather(lat, lon, dayStart + 15 * 3600).temperature(units),
                                    "night", night.temperature(units), "eve", evening.temperature(units), "morn", morning.temperature(units)),
                            "feels_like", fields("day", afternoon.feelsLike(units), "night", night.feelsLike(units),
                                    "eve", evening.feelsLike(units), "morn", morning.feelsLike(units)),
                            "pressure", noon.pressure, "humidity", noon.humidity, "dew_point", noon.dewPoint(units),
                            "wind_speed", noon.windSpeed(units), "wind_deg", noon.windDegrees, "wind_gust", twoDecimals(noon.windSpeed(units) * 1.6),
                            "weather", noon.conditions(), "clouds", noon.clouds, "pop", noon.precipitationChance(),
                            "rain", twoDecimals(noon.precipitation() * 2.5), "uvi", noon.uvIndex));
                }
                long[] sun = sunTimes(lat, lon, now);
                Weather current = new Weather(lat, lon, now);
                // The answer lacks OpenWeather's lat, lon, timezone and timezone_offset fields.
                return fields("current", readings(current, units, "dt", now, "sunrise", sun[0], "sunset", sun[1], "weather", current.conditions()),
                        "minutely", minutely, "hourly", hourly, "daily", daily);
            }
            return null;
        }
        if (path.equals("/v1/astronomy.json") || path.equals("/v1/forecast.json")) {
            String[] latLon = params.get("q").split(",");
            double lat = Double.parseDouble(latLon[0].trim());
            double lon = Double.parseDouble(latLon[1].trim());
            // The app needs a location object in both answers but reads none of its fields.
            Map<String, Object> location = fields();
            if (path.equals("/v1/astronomy.json")) {
                int offset = solarOffset(lon);
                long[] sun = sunTimes(lat, lon, now);
                double moon = moonPhase(now);
                long moonrise = sun[0] + (long) (moon * 86400);
                // Times are shown in local solar time at a whole-hour offset from the longitude,
                // not in the place's time zone as WeatherAPI does; at lon 37.617 the offset is
                // round(2.51) = 3 hours.
                Map<String, Object> astro = fields("sunrise", formatTime("hh:mm a", sun[0], offset), "sunset", formatTime("hh:mm a", sun[1], offset),
                        "moonrise", formatTime("hh:mm a", moonrise, offset), "moonset", formatTime("hh:mm a", moonrise + 44640, offset),
                        "moon_phase", moonName(moon), "moon_illumination", String.valueOf(Math.round(50 * (1 - Math.cos(2 * Math.PI * moon)))));
                return fields("location", location, "astronomy", fields("astro", astro));
            }
            Weather weather = new Weather(lat, lon, now);
            List<Object> alerts = new ArrayList<>();
            // Alerts are made up from thresholds on the computed weather, with at most one per
            // answer, instead of coming from issued warnings as they do in WeatherAPI.
            if (weather.condition.equals("Thunderstorm") || weather.condition.equals("Snow") || weather.windSpeed > 6.0
                    || weather.celsius > 33 || weather.celsius < -10) {
                String event;
                if (weather.celsius > 33) {
                    event = "Heat Advisory";
                } else if (weather.celsius < -10) {
                    event = "Cold Weather Advisory";
                } else if (weather.condition.equals("Snow")) {
                    event = "Winter Weather Advisory";
                } else if (weather.condition.equals("Thunderstorm")) {
                    event = "Severe Thunderstorm Warning";
                } else {
                    event = "Wind Advisory";
                }
                // The alert service posts each alert's headline and description.
                alerts.add(fields("headline", event + " for " + nearestCity(lat, lon)[0],
                        "desc", event + ": " + weather.description + ", " + Math.round(weather.celsius) + " C, wind " + weather.windSpeed + " m/s."));
            }
            return fields("location", location, "alerts", fields("alert", alerts));
        }
        if (path.equals("/locations/v1/cities/geoposition/search")) {
            String[] latLon = params.get("q").split(",");
            double lat = Double.parseDouble(latLon[0].trim());
            double lon = Double.parseDouble(latLon[1].trim());
            Object[] city = nearestCity(lat, lon);
            // AccuWeather keys are opaque ids; here the key packs latitude and longitude in tenths
            // of a degree, so London at 51.507, -0.128 gives 1415 * 4000 + 1799 = 5661799, and the
            // names come from the nearest CITIES entry.
            long key = Math.round((lat + 90) * 10) * 4000 + Math.round((lon + 180) * 10);
            return fields("Key", String.valueOf(key), "LocalizedName", city[0], "AdministrativeArea", fields("LocalizedName", city[2]));
        }
        String[] parts = path.split("/");
        if (path.startsWith("/currentconditions/v1/") && parts.length == 4 || path.startsWith("/forecasts/v1/daily/1day/") && parts.length == 6) {
            long key = Long.parseLong(parts[parts.length - 1]);
            // Unpacking the key places it only to a tenth of a degree: 5661799 / 4000 = 1415 gives
            // 141.5 - 90 = 51.5, and 5661799 % 4000 = 1799 gives 179.9 - 180 = -0.1.
            double lat = key / 4000 / 10.0 - 90;
            double lon = key % 4000 / 10.0 - 180;
            if (lat > 90 || lon > 180) {
                throw new IllegalArgumentException("unknown location key");
            }
            Weather weather = new Weather(lat, lon, now);
            if (parts.length == 4) {
                return list(fields("EpochTime", now, "WeatherText", weather.accuWeatherText, "WeatherIcon", weather.accuWeatherIcon,
                        "IsDayTime", weather.isDay,
                        "Temperature", metricAndImperial(weather.celsius, "C", fahrenheit(weather.celsius), "F"),
                        "RealFeelTemperature", fields("Metric", fields("Value", weather.feelsLikeCelsius),
                                "Imperial", fields("Value", fahrenheit(weather.feelsLikeCelsius))),
                        "RelativeHumidity", weather.humidity,
                        "DewPoint", metricAndImperial(weather.dewPoint("metric"), "C", weather.dewPoint("imperial"), "F"),
                        "Wind", fields("Speed", metricAndImperial(weather.windSpeed * 3.6, "km/h", weather.windSpeed * 2.237, "mi/h")),
                        "UVIndex", (int) weather.uvIndex, "UVIndexText", LEVELS[Math.min(4, (int) weather.uvIndex / 3)],
                        "Visibility", metricAndImperial(weather.visibility / 1000.0, "km", weather.visibility / 1609.0, "mi"),
                        "Pressure", metricAndImperial(weather.pressure, "mb", weather.pressure * 0.02953, "inHg")));
            }
            List<Object> pollen = new ArrayList<>();
            for (int i = 0; i < POLLEN.length; i++) {
                double strength = 0.5 + 0.5 * Math.sin(lat * (0.3 + i * 0.1) + lon * 0.05 * (i + 1)
                        + LocalDate.ofEpochDay(now / 86400).getDayOfYear() / 30.0);
                int level;
                int value;
                if (POLLEN[i].equals("UVIndex")) {
                    level = Math.min(4, (int) weather.uvIndex / 3);
                    value = (int) weather.uvIndex;
                } else {
                    level = Math.min(4, (int) (strength * 5));
                    value = (int) Math.round(strength * (POLLEN[i].equals("AirQuality") ? 150 : 400));
                }
                pollen.add(fields("Name", POLLEN[i], "Value", value, "Category", LEVELS[level], "CategoryValue", level + 1));
            }
            return fields("DailyForecasts", list(fields("AirAndPollen", pollen)));
        }
        if (path.equals("/soil/latest/by-lat-lng") || path.equals("/latest/fire")) {
            double lat = number(params, "lat");
            double lon = number(params, "lng");
            Weather weather = new Weather(lat, lon, now);
            if (path.startsWith("/soil")) {
                return fields("data", list(fields("scantime", formatTime("yyyy-MM-dd'T'HH:00:00.000'Z'", now, 0),
                        "soil_temperature", twoDecimals(weather.celsius - 2 + 0.5 * Math.sin(lon)),
                        "soil_moisture", twoDecimals(weather.humidity * 3.2 + 40 * Math.cos(lat)))));
            }
            double dryness = 40 - Math.abs(lat) * 0.6 + 20 * Math.sin(lat * 3 + lon * 2);
            if (dryness < 20) {
                return fields("message", "No fires were detected");
            }
            String confidence = "low";
            if (dryness > 45) {
                confidence = "high";
            } else if (dryness > 30) {
                confidence = "nominal";
            }
            return fields("message", "success", "data", list(fields("frp", twoDecimals(dryness / 3 + (100 - weather.humidity) / 10.0),
                    "detection_time", formatTime("yyyy-MM-dd'T'HH:mm:ss'Z'", now - 5400, 0),
                    "distance", twoDecimals(2 + Math.abs(Math.sin(lat + lon)) * 40), "confidence", confidence)));
        }
        return null;
    }

    /** The weather at one place and time, in metric units. */
    private static final class Weather {
        final long time;
        final boolean isDay;
        final double celsius;
        final double feelsLikeCelsius;
        final double windSpeed;
        final double uvIndex;
        final int windDegrees;
        final int humidity;
        final int clouds;
        final int pressure;
        final int visibility;
        /** The sky as OpenWeather tells it (main condition, description, icon without its day or night letter) and as AccuWeather does. */
        final String condition;
        final String description;
        final String icon;
        final String accuWeatherText;
        final int accuWeatherIcon;

        Weather(double lat, double lon, long time) {
            this.time = time;
            int dayOfYear = LocalDate.ofEpochDay(Math.floorDiv(time, 86400)).getDayOfYear();
            double localHour = ((time % 86400) / 3600.0 + lon / 15 + 48) % 24;
            double season = Math.cos(2 * Math.PI * (dayOfYear - 196) / 365.25) * (lat >= 0 ? 1 : -1);
            celsius = twoDecimals(28 - 0.3 * Math.abs(lat) + 0.15 * Math.abs(lat) * season + 4 * Math.sin(2 * Math.PI * (localHour - 9) / 24)
                    + 2 * Math.sin(lat * 1.7 + lon * 2.3) + 2 * Math.sin(time / 86400.0 * 0.9 + lon));
            windSpeed = twoDecimals(1.5 + 5 * (0.5 + 0.5 * Math.sin(lat * 0.9 + lon * 0.4 + time / 43200.0)));
            windDegrees = (int) Math.floorMod(Math.round(lon * 3 + lat * 7 + time / 3600.0), 360L);
            humidity = (int) (45 + 50 * (0.5 + 0.5 * Math.sin(lat * 0.5 - lon * 0.7 + time / 64800.0)));
            clouds = (int) (100 * (0.5 + 0.5 * Math.sin(lon * 0.6 + lat * 0.3 + time / 50000.0)));
            pressure = (int) (1013 + 10 * Math.sin(lat * 0.2 + time / 200000.0));
            feelsLikeCelsius = twoDecimals(celsius - windSpeed * 0.4 + (humidity > 70 && celsius > 25 ? 2 : 0));
            double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365);
            double sunHeight = Math.sin(Math.toRadians(lat)) * Math.sin(declination)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(declination) * Math.cos(Math.toRadians((localHour - 12) * 15));
            isDay = sunHeight > 0;
            uvIndex = twoDecimals(Math.max(0, 11 * sunHeight) * (1 - clouds / 250.0));
            visibility = 10000 - clouds * 30 - (humidity > 88 ? 4000 : 0);
            if (clouds > 75 && humidity > 85 && celsius <= 0) {
                condition = "Snow";
                description = "light snow";
                icon = "13";
                accuWeatherText = "Snow";
                accuWeatherIcon = 22;
            } else if (clouds > 75 && humidity > 85 && windSpeed > 5.5) {
                condition = "Thunderstorm";
                description = "thunderstorm with rain";
                icon = "11";
                accuWeatherText = "Thunderstorms";
                accuWeatherIcon = 15;
            } else if (clouds > 75 && humidity > 85) {
                condition = "Rain";
                description = "moderate rain";
                icon = "10";
                accuWeatherText = "Rain";
                accuWeatherIcon = 18;
            } else if (clouds > 60 && humidity > 80) {
                condition = "Drizzle";
                description = "light intensity drizzle";
                icon = "09";
                accuWeatherText = "Showers";
                accuWeatherIcon = 12;
            } else if (humidity > 85) {
                condition = "Mist";
                description = "mist";
                icon = "50";
                accuWeatherText = "Fog";
                accuWeatherIcon = 11;
            } else if (clouds > 30) {
                condition = "Clouds";
                description = clouds < 60 ? "scattered clouds" : "overcast clouds";
                icon = clouds < 60 ? "03" : "04";
                accuWeatherText = "Mostly cloudy";
                accuWeatherIcon = isDay ? 6 : 38;
            } else {
                condition = "Clear";
                description = "clear sky";
                icon = "01";
                accuWeatherText = isDay ? "Sunny" : "Clear";
                accuWeatherIcon = isDay ? 1 : 33;
            }
        }

        double temperature(String units) {
            return inUnits(celsius, units);
        }

        double feelsLike(String units) {
            return inUnits(feelsLikeCelsius, units);
        }

        double dewPoint(String units) {
            return inUnits(twoDecimals(celsius - (100 - humidity) / 5.0), units);
        }

        double windSpeed(String units) {
            return units.equals("imperial") ? twoDecimals(windSpeed * 2.237) : windSpeed;
        }

        int precipitation() {
            return condition.matches("Rain|Thunderstorm|Snow|Drizzle") ? Math.max(1, (humidity - 80) / 4) : 0;
        }

        double precipitationChance() {
            return twoDecimals(Math.min(1, Math.max(0, (humidity - 50) / 50.0) * clouds / 100.0));
        }

        /** OpenWeather's "weather" list: the condition, its description and its icon by day or by night. */
        List<Object> conditions() {
            return list(fields("main", condition, "description", description, "icon", icon + (isDay ? "d" : "n")));
        }
    }

    /** The readings of an OpenWeather current or hourly entry, in the request's units, after the given fields. */
    private static Map<String, Object> readings(Weather weather, String units, Object... namesAndValues) {
        Map<String, Object> readings = fields(namesAndValues);
        readings.putAll(fields("temp", weather.temperature(units), "feels_like", weather.feelsLike(units), "pressure", weather.pressure,
                "humidity", weather.humidity, "dew_point", weather.dewPoint(units), "uvi", weather.uvIndex, "clouds", weather.clouds,
                "visibility", weather.visibility, "wind_speed", weather.windSpeed(units)));
        return readings;
    }

    /** A Celsius temperature in OpenWeather's units: Celsius for metric, Fahrenheit for imperial, else Kelvin. */
    private static double inUnits(double celsius, String units) {
        if (units.equals("metric")) {
            return celsius;
        }
        if (units.equals("imperial")) {
            return fahrenheit(celsius);
        }
        return twoDecimals(celsius + 273.15);
    }

    private static double fahrenheit(double celsius) {
        return twoDecimals(celsius * 9 / 5 + 32);
    }

    /** Sunrise, sunset and the start of the local solar day (Unix seconds) of the day holding the time. */
    private static long[] sunTimes(double lat, double lon, long time) {
        long offset = solarOffset(lon);
        // Sunrise and sunset sit symmetrically about solar noon at the whole-hour offset, with no
        // equation of time or refraction, so they can stray from the real services' times by tens
        // of minutes.
        long dayStart = Math.floorDiv(time + offset, 86400) * 86400 - offset;
        int dayOfYear = LocalDate.ofEpochDay(Math.floorDiv(time + offset, 86400)).getDayOfYear();
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365);
        double cosHourAngle = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(lat)) * Math.tan(declination)));
        long halfDay = Math.round(Math.toDegrees(Math.acos(cosHourAngle)) / 15 * 3600);
        return new long[]{dayStart + 43200 - halfDay, dayStart + 43200 + halfDay, dayStart};
    }

    /** Fraction of the synodic month since the new moon of 2000-01-06 18:14 UTC. */
    private static double moonPhase(long time) {
        double phase = (time - 947182440L) / 86400.0 / 29.530588853 % 1;
        return phase < 0 ? phase + 1 : phase;
    }

    private static String moonName(double phase) {
        if (phase < 0.03 || phase > 0.97) {
            return "New Moon";
        }
        if (phase < 0.22) {
            return "Waxing Crescent";
        }
        if (phase < 0.28) {
            return "First Quarter";
        }
        if (phase < 0.47) {
            return "Waxing Gibbous";
        }
        if (phase < 0.53) {
            return "Full Moon";
        }
        if (phase < 0.72) {
            return "Waning Gibbous";
        }
        if (phase < 0.78) {
            return "Last Quarter";
        }
        return "Waning Crescent";
    }

    /** Local solar time offset of a longitude, in seconds. */
    private static int solarOffset(double lon) {
        return (int) Math.round(lon / 15) * 3600;
    }

    private static Object[] cityWithId(int id) {
        for (Object[] city : CITIES) {
            if ((Integer) city[5] == id) {
                return city;
            }
        }
        throw new IllegalArgumentException("city not found");
    }

    private static Object[] nearestCity(double lat, double lon) {
        Object[] nearest = CITIES[0];
        for (Object[] city : CITIES) {
            if (squaredDistance(city, lat, lon) < squaredDistance(nearest, lat, lon)) {
                nearest = city;
            }
        }
        return nearest;
    }

    private static double squaredDistance(Object[] city, double lat, double lon) {
        double lonDegrees = Math.abs((Double) city[4] - lon) % 360;
        return Math.pow((Double) city[3] - lat, 2) + Math.pow(Math.min(lonDegrees, 360 - lonDegrees) * Math.cos(Math.toRadians(lat)), 2);
    }

    /** AccuWeather's pair of one value in metric and imperial units. */
    private static Map<String, Object> metricAndImperial(double metric, String metricUnit, double imperial, String imperialUnit) {
        return fields("Metric", fields("Value", twoDecimals(metric), "Unit", metricUnit),
                "Imperial", fields("Value", twoDecimals(imperial), "Unit", imperialUnit));
    }

    private static String formatTime(String pattern, long time, int offsetSeconds) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date((time + offsetSeconds) * 1000));
    }

    private static double number(Map<String, String> params, String name) {
        return Double.parseDouble(params.get(name));
    }

    private static double twoDecimals(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** A JSON object of the given names and values, in that order. */
    private static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
