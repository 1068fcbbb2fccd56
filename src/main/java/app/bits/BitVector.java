package app.bits;

import java.util.Arrays;

/**
 * A re-sizable vector of bits.
 */
public final class BitVector implements Cloneable {
	public int size=0;              // number of bits in this vector
	public int[] words=new int[1];  // the words containing the bits, minimum 1

	public BitVector() {
	}

	// Wraps the given words; 'n' is the number of bits in use.
	public BitVector(int[] words, int n) {
		// The array is kept, not copied, so later changes to it show in this vector.
		this.words = words;
		this.size = n;
	}

	// Ensures that the BitVector can hold enough words.
	//
	public final void ensureCapacity(int wordsRequired) {
		// Despite its name, the argument counts bits: 33 bits need (33 + 31) / 32 = 2 words.
		if (wordsRequired > words.length * 32) {
			int[] newWords = new int[(wordsRequired + 31)
					/ 32];
			System.arraycopy(words, 0, newWords, 0, words.length);
			words = newWords;
		}
	}

	public void appendBit(boolean value) {
		ensureCapacity(size + 1);
		if (value) {
			// Bits fill each word from its least significant end, so bit 37 is bit 5 of word 1.
			words[size / 32] |= (1 << (size & 0x1F));
		}
		size++;
	}

	// Appends the least significant 'nBits' bits of value
	//
	public void appendBits(int value, int nBits) {
		if (nBits < 0 || nBits > 32) {
			throw new IllegalArgumentException("Num bits must be between 0 and 32");
		}
		ensureCapacity(size + nBits);
		// Most significant bit first: value 0b101 with nBits 3 appends 1, 0, 1, and nBits 0
		// appends nothing.
		for (int nextBit = nBits; nextBit > 0; nextBit--) {
			appendBit(((value >> (nextBit - 1)) & 1) == 1);
		}
	}
	
	public void appendAll(BitVector other) {
		int nBits=other.size;
		ensureCapacity(size + nBits);
		for (int nextBit = 0; nextBit < nBits; nextBit++) {
			appendBit(other.getBit(nextBit));
		}
	}


	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BitVector)) return false;
		BitVector other = (BitVector) o;
		return size == other.size && Arrays.equals(words, other.words);
	}

	public boolean getBit(int index) {
		int value = words[index / 32] & (1 << (index & 0x1F));
		return value != 0;
	}

	// Returns the minimum number of bytes required to store a vector of this size.
	//
	public int getSizeInBytes() {
		// For example, 9 bits need 2 bytes.
		return (size + 7) / 8;
	}

	@Override
	public int hashCode() {
		return 31 * size + Arrays.hashCode(words);
	}

	@Override
	public Object clone() {
		return new BitVector(words.clone(), size);
	}

	@Override
	public String toString() {
		int nBits=this.size;
		StringBuilder result = new StringBuilder(nBits/8+1+nBits);
		for (int nextBit = 0; nextBit < size; nextBit++) {
			if (((nextBit & 0x7) == 0)) {
				result.append(' ');
			}
			result.append(getBit(nextBit) ? 'X' : '.');
		}
		return result.toString();
	}
	
}
