/*
 * Exposes the Storage instance that an implementing wrapper, such as CredentialStore, builds on.
 */
package io.github.fenrora.systemstoragelib.v1.api;

public interface StorageWrapper {
    Storage storage();
}
