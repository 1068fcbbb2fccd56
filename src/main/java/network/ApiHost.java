/*
 * Resolves the base URL prefix for each web request from one system property, with the caller's
 * own host as the fallback.
 */
package network;

/**
 * The host part of each web service's URL, read at run time: the system property weather.api.host
 * (for example http://127.0.0.1:8080) points every service at one server; unset, each keeps its own.
 */
public final class ApiHost {
    public static final String PROPERTY = "weather.api.host";

    private ApiHost() {
    }

    public static String of(String defaultHost) {
        // Example: with the property unset, of(host) returns host unchanged, and callers append
        // the path and query.
        return System.getProperty(PROPERTY, defaultHost);
    }
}
