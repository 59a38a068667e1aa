/*
 * Tests PremiumStatusCache against its file under the working directory. Every set() that changes
 * a status rewrites the whole file sorted by name. A set() that changes nothing leaves the file
 * alone, and load() rebuilds the map from the file.
 */
package dev.talbetra.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Premium status cache: UNKNOWN for names never stored, writes only on a change, and a load that
 * stops at a bad status.
 */
class PremiumStatusCacheTest {
    static final Path FILE = Path.of("config", "talbetra", "premium-cache.tsv");

    @Test
    void setWritesSortedLinesOnlyOnAChange() throws Exception {
        // Deleting the file before load() starts the test from an empty cache, so every name reads
        // UNKNOWN.
        Files.deleteIfExists(FILE);
        PremiumStatusCache.load();
        assertEquals(PremiumStatus.UNKNOWN, PremiumStatusCache.get("steve"));

        // "Steve" is stored lowercase, which is why it sorts after "alex" in the written lines.
        PremiumStatusCache.set("Steve", PremiumStatus.PREMIUM);
        PremiumStatusCache.set("alex", PremiumStatus.OFFLINE);
        assertEquals(List.of("alex\tOFFLINE", "steve\tPREMIUM"), Files.readAllLines(FILE));

        // With the file deleted, a write by any set() below would recreate it. Repeating steve's
        // PREMIUM, a blank name and a null status all leave it absent.
        Files.delete(FILE);
        PremiumStatusCache.set("steve", PremiumStatus.PREMIUM);
        PremiumStatusCache.set(" ", PremiumStatus.OFFLINE);
        PremiumStatusCache.set("bob", null);
        assertFalse(Files.exists(FILE));
        // A null status is not stored, so "bob" still reads UNKNOWN.
        assertEquals(PremiumStatus.UNKNOWN, PremiumStatusCache.get("bob"));
    }

    @Test
    void loadKeepsTheEntriesBeforeAnUnknownStatus() throws Exception {
        Files.createDirectories(FILE.getParent());
        // "premium" in lowercase matches no status name, and load() stops on that line. That keeps
        // "alex", and leaves both "bob" and the later "carl" as UNKNOWN.
        Files.write(FILE, List.of("alex\tPREMIUM", "bob\tpremium", "carl\tOFFLINE"));
        PremiumStatusCache.load();

        assertEquals(PremiumStatus.PREMIUM, PremiumStatusCache.get("alex"));
        assertEquals(PremiumStatus.UNKNOWN, PremiumStatusCache.get("bob"));
        assertEquals(PremiumStatus.UNKNOWN, PremiumStatusCache.get("carl"));
    }
}
