/*
 * Checks one BitVector across appending, size, byte count, reading single bits, string form,
 * equality, hashing, cloning and the rejection of over-long appends.
 */
package app.bits;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitVectorTest {
    @Test
    public void appendsReadsBackAndCompares() {
        BitVector v = new BitVector();
        v.appendBit(true);
        v.appendBits(0b101, 3);
        v.appendBits(0xFFFFFFFF, 32);
        assertEquals(36, v.size);
        // 1 + 3 + 32 = 36 bits, which need ceil(36 / 8) = 5 bytes.
        assertEquals(5, v.getSizeInBytes());
        assertTrue(v.getBit(0) && v.getBit(1) && !v.getBit(2) && v.getBit(3) && v.getBit(35));
        // Each bit prints as X when set or . when clear, with a space before every group of eight
        // starting at bit 0, so the fourth group of eight is followed by the last four bits.
        assertEquals(" XX.XXXXX XXXXXXXX XXXXXXXX XXXXXXXX XXXX", v.toString());

        BitVector w = new BitVector();
        w.appendAll(v);
        assertEquals(v, w);
        assertEquals(v.hashCode(), w.hashCode());
        assertEquals(v, v.clone());
        w.appendBit(false);
        assertNotEquals(v, w);
        assertThrows(IllegalArgumentException.class, () -> v.appendBits(0, 33));
    }
}
