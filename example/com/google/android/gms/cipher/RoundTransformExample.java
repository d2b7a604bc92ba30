package com.google.android.gms.cipher;

import java.util.Scanner;

/**
 * Reads decimal words from standard input into w1, w2, ... of a CipherState, applies the round
 * step as many times as the first argument says (1 if none), and prints every word as wN=value.
 */
public final class RoundTransformExample {
    public static void main(String[] args) throws Exception {
        CipherState state = new CipherState();
        Scanner in = new Scanner(System.in);
        for (int i = 1; in.hasNext(); i++) {
            CipherState.class.getDeclaredField("w" + i).setInt(state, Integer.parseInt(in.next()));
        }
        BlockTransform transform = new RoundTransform(state);
        int calls = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        byte[] block = new byte[0];
        for (int call = 0; call < calls; call++) {
            transform.transform(block, block);
        }
        for (int i = 1; i <= 175; i++) {
            System.out.println("w" + i + "=" + CipherState.class.getDeclaredField("w" + i).getInt(state));
        }
    }
}
