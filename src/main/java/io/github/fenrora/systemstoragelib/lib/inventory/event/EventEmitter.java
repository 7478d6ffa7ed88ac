package io.github.fenrora.systemstoragelib.lib.inventory.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jspecify.annotations.NonNull;

/// Hands each emitted event to every subscribed listener
///
/// @param <T> The type of the events
///
public class EventEmitter<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    /// Adds a listener that receives every event emitted from now on
    ///
    public void subscribe(@NonNull Consumer<T> listener) {
        // Duplicates are kept, so a listener subscribed twice gets each event twice.
        listeners.add(listener);
    }

    /// Hands the event to every subscribed listener
    ///
    public void emit(T event) {
        // Listeners run synchronously in subscription order. An exception from one skips the rest
        // and reaches the caller of emit.
        listeners.forEach(listener -> listener.accept(event));
    }
}
