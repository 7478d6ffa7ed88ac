/*
 * Maps each StoreType to a custom directory Path, read and replaced as a whole map.
 */
package io.github.fenrora.systemstoragelib.v1.api.metaconfig;

import io.github.fenrora.systemstoragelib.v1.api.StoreType;

import java.nio.file.Path;
import java.util.Map;

public interface ScopeMetaConfig {

    Map<StoreType, Path> getCustomDirs();

    void setCustomDirs(Map<StoreType, Path> customDirs);

}
