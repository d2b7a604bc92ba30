package com.google.android.gms.cipher;

/** One step of a block cipher, applied with its input and output blocks. */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
