/*
 * Encodes the first length bytes of an array as a padded base-64 ASCII string, looking up output
 * characters in a 64-entry table. Full three-byte groups are handled in a loop. Then one or two
 * leftover bytes are encoded with '=' padding.
 */
package app.bitmap;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ByteEncoder {

    public abstract static class Base64Base {}

    public static final class StandardBase64Alphabet extends Base64Base {

        /**
         * Each entry is the output byte for a 6-bit value from 0 to 63.
         */
        public static final byte[] ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

        public StandardBase64Alphabet() {
        }
    }

    /**
     * Bytes past length are ignored, and a length larger than the array throws
     * ArrayIndexOutOfBoundsException; a length of 0 yields an empty string.
     */
    public static String encode(byte[] input, int length) {
        byte[] alphabet = StandardBase64Alphabet.ALPHABET;

        // Four output bytes are reserved per started group of three; for length 5, this gives 1*4
        // plus 4 for the remainder, which is 8.
        int encodedLength = (length / 3) * 4;
        if ((length % 3) > 0) {
            encodedLength += 4;
        }
        byte[] output = new byte[encodedLength];

        int i = 0;
        int j = 0;
        // Starting below zero, the counter never reaches zero, so no line breaks are written.
        int lineCount = -1;

        // After this loop, i equals length, length - 1 or length - 2, which picks the tail branch
        // below.
        while (i + 3 <= length) {
            byte byte1 = input[i];
            int b1 = byte1 & 0xFF;
            int shift1 = b1 << 16;

            byte byte2 = input[i + 1];
            int b2 = byte2 & 0xFF;
            int shift2 = b2 << 8;

            // i moves 2 here and 1 at the loop end, so each pass consumes exactly three bytes.
            i += 2;
            byte byte3 = input[i];
            int b3 = byte3 & 0xFF;
            int bitsCombined = shift1 | shift2 | b3;

            // The 24 bits are split into four 6-bit indices; bytes 0x01 0x02 0x03 give 0x010203,
            // which yields indices 0, 16, 8 and 3.
            byte char0 = alphabet[(bitsCombined >> 18) & 0x3F];
            output[j] = char0;

            j = j + 1;
            byte char1 = alphabet[(bitsCombined >> 12) & 0x3F];
            output[j] = char1;

            j = j + 1;
            byte char2 = alphabet[(bitsCombined >> 6) & 0x3F];
            output[j] = char2;

            j = j + 1;
            byte char3 = alphabet[bitsCombined & 0x3F];
            output[j] = char3;

            j = j + 1;
            lineCount--;

            if (lineCount == 0) {
                output[j] = 10;
                j = j + 1;
                lineCount = 19;
            }

            i = i + 1;
        }

        // For one leftover byte, shifting left by 4 pads its 8 bits to 12 to make two indices.
        // Byte 0xFF gives 0xFF0, so the indices are 63 and 48, followed by two '='.
        if (i == length - 1) {
            byte lastByte = input[i];
            int b = lastByte & 0xFF;
            int bits = b << 4;

            byte char0 = alphabet[(bits >> 6) & 0x3F];
            output[j] = char0;

            j = j + 1;
            byte char1 = alphabet[bits & 0x3F];
            output[j] = char1;

            j = j + 1;
            byte padding1 = 61; // '='
            output[j] = padding1;

            j = j + 1;
            byte padding2 = 61; // '='
            output[j] = padding2;

            j = j + 1;

        } else if (i == length - 2) {
            byte firstByte = input[i];
            int shift1 = (firstByte & 0xFF) << 10;

            i = i + 1;
            byte secondByte = input[i];
            int shift2 = (secondByte & 0xFF) << 2;

            int bits = shift1 | shift2;

            byte char0 = alphabet[(bits >> 12) & 0x3F];
            output[j] = char0;

            j = j + 1;
            byte char1 = alphabet[(bits >> 6) & 0x3F];
            output[j] = char1;

            j = j + 1;
            byte char2 = alphabet[bits & 0x3F];
            output[j] = char2;

            j = j + 1;
            byte padding = 61; // '='
            output[j] = padding;

            j = j + 1;
        }

        Charset charset = StandardCharsets.US_ASCII;
        return new String(output, charset);
    }
}
