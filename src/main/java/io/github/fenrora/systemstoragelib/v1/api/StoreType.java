package io.github.fenrora.systemstoragelib.v1.api;

/// A kind of store that a scope may give its own directory
///
public enum StoreType {}
