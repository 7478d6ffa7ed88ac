/*
 * Declares a directory-backed store for a meta configuration that can be read, changed through a
 * consumer callback, and observed through change events.
 */
package io.github.fenrora.systemstoragelib.v1.api.metaconfig;

import io.github.fenrora.systemstoragelib.lib.inventory.event.EventEmitter;
import io.github.fenrora.systemstoragelib.v1.api.DirectoryAccessor;

import java.io.IOException;
import java.util.function.Consumer;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public interface MetaConfigStore extends DirectoryAccessor {
    MetaConfig get() throws IOException;

    void update(Consumer<MetaConfig> configConsumer) throws IOException;

    EventEmitter<ChangedEvent> onChanged();

    /**
     * Listeners must handle a null oldConfig, while the new config is declared non-null.
     */
    record ChangedEvent(@Nullable MetaConfig oldConfig, @NonNull MetaConfig config) {}
}
