package io.github.fenrora.systemstoragelib.v1.api;

import io.github.fenrora.systemstoragelib.lib.inventory.event.EventEmitter;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Function;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;

/// This interface acts as a facade for system storage operations,
/// providing functionality for storing configuration files and credentials
/// in a platform-independent way.
///
/// @apiNote This interface is designed to provide simple storage operations.
///
public interface Storage {

    /// Get the logger for the current storage instance
    ///
    /// @return The logger for diagnostic information
    ///
    Logger getLogger();

    /// Set the logger for the current storage instance
    ///
    /// @param logger The logger for diagnostic information
    ///
    void setLogger(@NonNull Logger logger);

    /**
     * The directory that holds this storage's files. It can change at runtime through setDirPath,
     * so callers should read it again rather than keep the path.
     */
    Path getDirPath();

    /**
     * A new path is announced through onDirUpdated.
     */
    void setDirPath(@NonNull Path newDirPath);

    /**
     * Obtaining the lock can itself fail with IOException, so callers must handle that before
     * taking a read or write lock.
     */
    ReadWriteLock getLock() throws IOException;

    /// Clear the storage
    void clear() throws IOException;

    /// Delete the store dir
    ///
    void delete() throws IOException;

    /// Get the event emitter for directory update notifications
    ///
    /// This event is triggered when the storage directory path changes
    ///
    /// @return The directory update event emitter
    ///
    @ApiStatus.Experimental
    EventEmitter<Path> onDirUpdated();

    /**
     * Passes this storage to the mapper and returns its result unchanged, so a wrapper can be
     * built inline, for example storage.map(CredentialStore::of).
     */
    default <T> T map(
        Function<Storage, T> mapper
    ) {
        return mapper.apply(this);
    }
}
