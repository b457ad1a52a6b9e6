/*
 * Stand-in for the private hex tables of Glide's com.bumptech.glide.util.Util (SHA_256_CHARS,
 * HEX_CHAR_ARRAY): a shared buffer for one SHA-256 digest in hex and the hex digits.
 */
package common;

public final class HexUtil {

    public static final char[] HEX_BUFFER = new char[64];
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }
}
