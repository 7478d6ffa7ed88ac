package io.github.fenrora.systemstoragelib.v1.api;

/// Implemented by stores that keep their data in a directory
///
public interface DirectoryAccessor {}
