/*
 * Keeps its 32-bit state in the public seed field, and the mixing relies on int arithmetic
 * wrapping.
 */
package unnamed;

/**
 * A small seeded generator (mulberry32): the same seed gives the same sequence. Each call
 * advances seed.
 */
public final class SeededRandom {
    public int seed;

    // A value in [0, 1)
    public final double nextDouble() {
        int t = seed += 0x6D2B79F5;
        t = (t ^ (t >>> 15)) * (t | 1);
        t ^= t + (t ^ (t >>> 7)) * (t | 61);
        // The mask reads the int as unsigned, and dividing by 2^32 maps 0 to 0 and the largest
        // value to just below 1.
        return ((t ^ (t >>> 14)) & 0xFFFFFFFFL) / 4294967296.0;
    }
}
