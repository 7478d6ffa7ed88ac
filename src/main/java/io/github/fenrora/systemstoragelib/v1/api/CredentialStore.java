package io.github.fenrora.systemstoragelib.v1.api;

import io.github.fenrora.systemstoragelib.v1.api.exception.CredentialIntegrityException;
import io.github.fenrora.systemstoragelib.v1.impl.CredentialStoreImpl;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * Experimental API. Only exists and get declare no IOException, so get reports a stored entry that
 * seems invalid through CredentialIntegrityException rather than returning null.
 */
@ApiStatus.Experimental
public interface CredentialStore extends StorageWrapper {

    /// Creates a new CredentialStore that wraps the provided storage
    ///
    static CredentialStore of(Storage storage) {
        // Every call builds a new CredentialStoreImpl over the given storage, so two wrappers of
        // one Storage are separate objects sharing that storage.
        return new CredentialStoreImpl(storage);
    }

    /// Checks if a credential with the given key exists in the storage
    ///
    /// @param key The key to check for
    ///
    /// @return true if the credential exists, false otherwise
    ///
    boolean exists(@NonNull String key);

    /// Sets a credential value for the given key
    ///
    /// @param key   The key to store the credential under
    /// @param value The credential value to store
    ///
    void set(@NonNull String key, @NonNull String value) throws IOException;

    /// Retrieves the credential value for the given key
    ///
    /// @param key The key to retrieve
    ///
    /// @return The credential value, or null if no credential exists with the given key
    ///
    /// @throws CredentialIntegrityException if the credential is found but seems invalid
    ///
    @Nullable String get(@NonNull String key) throws CredentialIntegrityException;

    /// Removes a credential with the given key from the storage
    ///
    /// @param key The key to remove
    ///
    void remove(@NonNull String key) throws IOException;
}
