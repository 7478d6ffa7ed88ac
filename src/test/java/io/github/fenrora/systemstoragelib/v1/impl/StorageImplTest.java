/*
 * Exercises StorageImpl through CredentialStore on JUnit temporary directories: a credential round
 * trip, a read that fails to decode, and moving, clearing and deleting the storage directory.
 */
package io.github.fenrora.systemstoragelib.v1.impl;

import io.github.fenrora.systemstoragelib.v1.api.CredentialStore;
import io.github.fenrora.systemstoragelib.v1.api.Storage;
import io.github.fenrora.systemstoragelib.v1.api.exception.CredentialIntegrityException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class StorageImplTest {

    @Test
    void credentialsAreSetReadAndRemoved(@TempDir Path dir) throws Exception {
        CredentialStore credentials = new StorageImpl(dir).map(CredentialStore::of);
        // No file exists yet, so get returns null rather than throwing.
        assertNull(credentials.get("token"));
        // A non-ASCII value checks that writing and reading agree on the encoding.
        credentials.set("token", "sécret");
        assertTrue(credentials.exists("token"));
        assertEquals("sécret", credentials.get("token"));
        credentials.remove("token");
        assertFalse(credentials.exists("token"));
        assertNull(credentials.get("token"));
    }

    @Test
    void invalidCredentialThrows(@TempDir Path dir) throws Exception {
        // The byte written can't be read back as text, so get must wrap the read failure.
        Files.write(dir.resolve("token"), new byte[] {(byte) 0xC3});
        CredentialStore credentials = CredentialStore.of(new StorageImpl(dir));
        assertThrows(CredentialIntegrityException.class, () -> credentials.get("token"));
    }

    @Test
    void storageMovesClearsAndDeletes(@TempDir Path dir) throws Exception {
        Storage storage = new StorageImpl(dir.resolve("old"));
        List<Path> announced = new ArrayList<>();
        storage.onDirUpdated().subscribe(announced::add);
        Path moved = dir.resolve("new");
        // The old directory was never created; the move only changes the path and fires the
        // listener once.
        storage.setDirPath(moved);
        assertEquals(List.of(moved), announced);
        // Setting creates the new directory through getLock, and the file lands there.
        storage.map(CredentialStore::of).set("token", "secret");
        assertEquals("secret", Files.readString(moved.resolve("token")));

        // Nested directories check that clear deletes children before their parents.
        Files.createDirectories(moved.resolve("sub/deeper"));
        storage.clear();
        // Only the root remains, and it is empty.
        assertArrayEquals(new String[0], moved.toFile().list());
        storage.delete();
        assertFalse(Files.exists(moved));
    }
}
