/*
 * Holds a directory path, one read-write lock shared by every store built on it, and an emitter
 * that announces path changes. Stores call getLock before touching files, which creates the
 * directory on demand, then resolve their files against getDirPath. setDirPath only swaps the path
 * and notifies subscribers on the caller's thread; files already written stay where they were.
 */
package io.github.fenrora.systemstoragelib.v1.impl;

import io.github.fenrora.systemstoragelib.lib.inventory.event.EventEmitter;
import io.github.fenrora.systemstoragelib.v1.api.Storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Stream;

import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/// A Storage that keeps its files in a directory
///
public class StorageImpl implements Storage {
    /**
     * The same lock guards the directory before and after a path change.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final EventEmitter<Path> dirUpdated = new EventEmitter<>();
    private Logger logger = LoggerFactory.getLogger(StorageImpl.class);
    private Path dirPath;

    public StorageImpl(@NonNull Path dirPath) {
        this.dirPath = dirPath;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public void setLogger(@NonNull Logger logger) {
        this.logger = logger;
    }

    @Override
    public Path getDirPath() {
        return dirPath;
    }

    @Override
    public void setDirPath(@NonNull Path newDirPath) {
        dirPath = newDirPath;
        dirUpdated.emit(newDirPath);
    }

    /// Creates the directory when it is missing
    ///
    @Override
    public ReadWriteLock getLock() throws IOException {
        // Runs on every call, so the directory exists before any caller reads or writes under the
        // lock.
        Files.createDirectories(dirPath);
        return lock;
    }

    @Override
    public void clear() throws IOException {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        try (Stream<Path> paths = Files.walk(dirPath)) {
            // Files.walk yields the root and everything below it; reverse ordering puts each child
            // before its parent (a/b/c before a/b), so each directory is already empty when
            // deleted. toList gathers every path before deletion starts.
            for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                if (!path.equals(dirPath)) {
                    Files.delete(path);
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void delete() throws IOException {
        // clear empties the directory and makes sure it exists, so the delete that follows removes
        // an empty directory.
        clear();
        Files.delete(dirPath);
    }

    @Override
    public EventEmitter<Path> onDirUpdated() {
        return dirUpdated;
    }
}
