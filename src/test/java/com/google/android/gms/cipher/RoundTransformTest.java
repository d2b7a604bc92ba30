/*
 * Tests that a RoundTransform step rewrites the words of the CipherState it was built with, leaves
 * its input and output arrays untouched, and that steps accumulate on one state. Helpers fill w1
 * to w175 by reflection and read them back into an array, so the tests compare states word by
 * word.
 */
package com.google.android.gms.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import org.junit.Test;

public class RoundTransformTest {
    /** A state whose word wN starts at N * 0x9E3779B9. */
    private static CipherState filled() throws Exception {
        CipherState state = new CipherState();
        for (int i = 1; i <= 175; i++) {
            // The product overflows and wraps as int arithmetic, and the literal itself is already
            // negative as an int.
            CipherState.class.getDeclaredField("w" + i).setInt(state, i * 0x9E3779B9);
        }
        return state;
    }

    private static int[] words(CipherState state) throws Exception {
        int[] words = new int[175];
        for (int i = 1; i <= 175; i++) {
            // Index i - 1 puts w1 at words[0].
            words[i - 1] = CipherState.class.getDeclaredField("w" + i).getInt(state);
        }
        return words;
    }

    @Test
    public void transformRewritesTheStateWordsAndLeavesTheBlocksAlone() throws Exception {
        CipherState state = filled();
        byte[] input = {1, 2, 3, 4};
        byte[] output = {5, 6, 7, 8};
        BlockTransform transform = new RoundTransform(state);
        transform.transform(input, output);

        int[] words = words(state);
        // A sample from w1 to w175, with expected values fixed from one step on the filled state.
        int[] indexes = {1, 20, 63, 103, 118, 138, 143, 175};
        int[] expected = {371722392, 1362860058, 2057005057, 726267003,
                -1294104430, 224193287, 1024736776, -2039877902};
        for (int k = 0; k < indexes.length; k++) {
            assertEquals("w" + indexes[k], expected[k], words[indexes[k] - 1]);
        }
        assertArrayEquals(new byte[] {1, 2, 3, 4}, input);
        assertArrayEquals(new byte[] {5, 6, 7, 8}, output);
    }

    @Test
    public void callsAndTransformsOnOneStateBuildOnEachOther() throws Exception {
        CipherState state = filled();
        BlockTransform transform = new RoundTransform(state);
        byte[] block = new byte[0];
        transform.transform(block, block);
        int[] once = words(state);
        transform.transform(block, block);
        int[] twice = words(state);
        // A second step must change the state again.
        assertFalse(Arrays.equals(once, twice));

        CipherState shared = filled();
        new RoundTransform(shared).transform(block, block);
        new RoundTransform(shared).transform(block, block);
        // Two steps give the same words whether one transform or two fresh ones run them on the
        // same state.
        assertArrayEquals(twice, words(shared));
    }
}
