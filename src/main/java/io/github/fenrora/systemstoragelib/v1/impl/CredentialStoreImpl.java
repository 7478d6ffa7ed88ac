/*
 * Stores each credential as a file under the storage's current directory, resolved again on every
 * call so a moved storage is followed. Writes and removals hold the storage's write lock and reads
 * hold its read lock; getting the lock also creates the directory. A missing file reads as null,
 * while any other read failure surfaces as CredentialIntegrityException.
 */
package io.github.fenrora.systemstoragelib.v1.impl;

import io.github.fenrora.systemstoragelib.v1.api.CredentialStore;
import io.github.fenrora.systemstoragelib.v1.api.Storage;
import io.github.fenrora.systemstoragelib.v1.api.exception.CredentialIntegrityException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.concurrent.locks.Lock;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/// Keeps each credential as a UTF-8 file named by its key in the storage's directory
///
public class CredentialStoreImpl implements CredentialStore {
    private final Storage storage;

    public CredentialStoreImpl(@NonNull Storage storage) {
        this.storage = storage;
    }

    @Override
    public Storage storage() {
        return storage;
    }

    @Override
    public boolean exists(@NonNull String key) {
        // Takes no lock and, unlike the other methods, never creates the directory; false when
        // either the directory or the file is missing.
        return Files.exists(file(key));
    }

    @Override
    public void set(@NonNull String key, @NonNull String value) throws IOException {
        Lock writeLock = storage.getLock().writeLock();
        writeLock.lock();
        try {
            // Encodes as UTF-8 and replaces any earlier value stored under the same key.
            Files.writeString(file(key), value);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public @Nullable String get(@NonNull String key) throws CredentialIntegrityException {
        try {
            Lock readLock = storage.getLock().readLock();
            readLock.lock();
            try {
                return Files.readString(file(key));
            } finally {
                readLock.unlock();
            }
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException e) {
            throw new CredentialIntegrityException("Invalid credential: " + key, e);
        }
    }

    @Override
    public void remove(@NonNull String key) throws IOException {
        Lock writeLock = storage.getLock().writeLock();
        writeLock.lock();
        try {
            // Removing a key that was never set is not an error.
            Files.deleteIfExists(file(key));
        } finally {
            writeLock.unlock();
        }
    }

    private Path file(String key) {
        return storage.getDirPath().resolve(key);
    }
}
