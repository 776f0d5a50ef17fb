// Stand-in for Firebase's EncodingException.
package unnamed;

public final class EncodeFailureException extends RuntimeException {
    public EncodeFailureException(String message) {
        super(message);
    }
}
