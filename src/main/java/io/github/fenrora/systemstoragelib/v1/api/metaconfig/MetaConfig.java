package io.github.fenrora.systemstoragelib.v1.api.metaconfig;

/// The settings that a MetaConfigStore keeps
///
public interface MetaConfig {}
