package io.github.fenrora.systemstoragelib.v1.api.exception;

/// Thrown when a stored credential is found but seems invalid
///
public class CredentialIntegrityException extends Exception {
    /**
     * The cause keeps the underlying read failure visible.
     */
    public CredentialIntegrityException(String message, Throwable cause) {
        super(message, cause);
    }
}
