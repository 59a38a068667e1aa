/*
 * Config always resolves under the working directory here.
 */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for Forge's FMLPaths, which the host provides: CONFIGDIR is the folder config under the
 * working directory, a dedicated server's game directory.
 */
public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config").toAbsolutePath();
    }
}
