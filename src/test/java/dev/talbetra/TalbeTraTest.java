/*
 * Checks that building the mod is enough to fill both stores, with no separate load calls. The
 * test seeds both files with padded, mixed-case names first, so passing also shows that loading
 * trims them and that lookups ignore case.
 */
package dev.talbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.talbetra.session.ForcedOfflineNames;
import dev.talbetra.session.PremiumStatus;
import dev.talbetra.session.PremiumStatusCache;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The mod's start reads back the saved names and statuses.
 */
class TalbeTraTest {
    @Test
    void constructingTheModLoadsTheSavedFiles() throws Exception {
        // The path is relative, so the files land under the working directory, the same config
        // folder the stubbed FMLPaths resolves to.
        Path dir = Files.createDirectories(Path.of("config", "talbetra"));
        Files.write(dir.resolve("forced-offline-names.txt"), List.of(" Kai "));
        Files.write(dir.resolve("premium-cache.tsv"), List.of(" Dana \tOFFLINE"));

        // The instance is discarded because only the constructor's loading side effect is under
        // test.
        new TalbeTra();

        assertTrue(ForcedOfflineNames.contains("KAI"));
        assertEquals(PremiumStatus.OFFLINE, PremiumStatusCache.get("dana"));
    }
}
