/*
 * Loads the mod class by name, calls its no-argument constructor, then logs once.
 */
package host;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;

import net.minecraftforge.fml.common.Mod;

/**
 * Stand-in for the Forge server that loads the mod: with the working directory as the game
 * directory, it constructs the @Mod class as Forge's loader would, and does nothing more.
 */
public final class StandInServer {
    private StandInServer() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?> mod = Class.forName("dev.talbetra.TalbeTra");
        mod.getConstructor().newInstance();
        LogUtils.getLogger().info("Constructed mod {} in game directory {}", mod.getAnnotation(Mod.class).value(), Path.of("").toAbsolutePath());
    }
}
