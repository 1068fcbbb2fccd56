/*
 * Reads an ExtendableSavedState from a hand-built Parcel, writes it to a second Parcel and reads
 * it back through CREATOR. The test passes only if writeToParcel keeps the layout that CREATOR
 * reads.
 */
package saved.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    static Bundle bundle(int n) {
        Bundle b = new Bundle();
        b.putInt("n", n);
        return b;
    }

    @Test
    public void namedStatesSurviveParcelRoundTrip() {
        // The values follow that layout: a null parcelable, the entry count, the names, then the
        // Bundles in name order, so "first" pairs with n=1.
        Parcel in = Parcel.obtain();
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[]{"first", "second"});
        in.writeTypedArray(new Bundle[]{bundle(1), bundle(2)}, 0);
        // Rewinds the read position to 0; without it, createFromParcel would start reading after
        // the last value written.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals(2, back.states.size());
        assertEquals(1, back.states.get("first").getInt("n"));
        assertEquals(2, back.states.get("second").getInt("n"));
    }
}
