package io.github.fenrora.systemstoragelib;

import io.github.fenrora.systemstoragelib.v1.api.CredentialStore;
import io.github.fenrora.systemstoragelib.v1.api.Storage;
import io.github.fenrora.systemstoragelib.v1.impl.StorageImpl;

import java.nio.file.Path;

/// Stores a credential in a directory, reads it back and moves the storage: arguments DIR KEY VALUE
///
public class Example {
    public static void main(String[] args) throws Exception {
        // This needs three arguments, DIR KEY VALUE.
        Path dir = Path.of(args[0]);
        Storage storage = new StorageImpl(dir);
        storage.onDirUpdated().subscribe(newDir -> System.out.println("Moved to " + newDir));
        CredentialStore credentials = storage.map(CredentialStore::of);
        credentials.set(args[1], args[2]);
        System.out.println(args[1] + " = " + credentials.get(args[1]));
        // The listener prints DIR/moved. The credential file stays in DIR, and later keys resolve
        // under the new path.
        storage.setDirPath(dir.resolve("moved"));
    }
}
