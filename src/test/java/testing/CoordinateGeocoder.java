/*
 * Robolectric shadow of Geocoder, enabled by StartRun's @Config. It reports a geocoder as present
 * and answers every reverse lookup with a single US address whose one line is the coordinates.
 */
package testing;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of the platform Geocoder (no geocoding service under Robolectric): the address of a
 * position is its coordinates.
 */
@Implements(Geocoder.class)
public class CoordinateGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, String.format(Locale.US, "%.3f, %.3f", latitude, longitude));
        address.setCountryCode("US");
        return Collections.singletonList(address);
    }
}
