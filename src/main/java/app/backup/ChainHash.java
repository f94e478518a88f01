/*
 * Hashes a previous hash joined to a canonical text into a lowercase hex SHA-256 string, and holds
 * a four-byte UTF-8 magic marker.
 */
package app.backup;

import java.security.MessageDigest;

public abstract class ChainHash {
    public static final byte[] MAGIC = "APBK".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    /**
     * SHA-256 over `prev|canonical`, as lowercase hex.
     */
    public static String hash(String prev, String canonical) {
        try {
            String input = prev + "|" + canonical;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] digestBytes = digest.digest(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digestBytes) {
                // %02x turns each signed byte into two hex digits (a byte of -1 gives "ff"), so
                // the result is always 64 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
