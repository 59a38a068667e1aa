/*
 * Tests ForcedOfflineNames through its shared static state and the real file under the working
 * directory. Each test writes the file it needs and calls load() first, so results do not depend
 * on the order the tests run in.
 */
package dev.talbetra.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Forced-offline names: normalizing, rejected changes that write nothing, and the file that every
 * change rewrites and load() reads back.
 */
class ForcedOfflineNamesTest {
    static final Path FILE = Path.of("config", "talbetra", "forced-offline-names.txt");

    @Test
    void addAndRemoveRewriteTheFileSorted() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.write(FILE, List.of("zed"));
        ForcedOfflineNames.load();

        // The padded, mixed-case " Steve " is stored as "steve", and the file comes back sorted,
        // so "steve" is written above the "zed" loaded earlier.
        assertTrue(ForcedOfflineNames.add(" Steve "));
        assertTrue(ForcedOfflineNames.contains("STEVE"));
        assertEquals(List.of("steve", "zed"), Files.readAllLines(FILE));
        // remove() matches the stored lowercase name and rewrites the file at once, just as add()
        // does.
        assertTrue(ForcedOfflineNames.remove("zed"));
        assertEquals(List.of("steve"), Files.readAllLines(FILE));
        assertEquals(List.of("steve"), ForcedOfflineNames.list());
    }

    @Test
    void duplicateBlankOrAbsentNamesChangeNothing() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.write(FILE, List.of("steve"));
        ForcedOfflineNames.load();
        Files.delete(FILE);

        assertFalse(ForcedOfflineNames.add("Steve"));
        assertFalse(ForcedOfflineNames.add("  "));
        // A null name returns false rather than throwing.
        assertFalse(ForcedOfflineNames.add(null));
        assertFalse(ForcedOfflineNames.remove("alex"));
        assertFalse(Files.exists(FILE));
    }

    @Test
    void loadDropsNamesNoLongerInTheFile() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.write(FILE, List.of("alex", "steve"));
        ForcedOfflineNames.load();
        // The second load replaces the set instead of merging into it, so "alex" from the first
        // load is gone.
        Files.write(FILE, List.of("steve"));
        ForcedOfflineNames.load();

        assertFalse(ForcedOfflineNames.contains("alex"));
        assertTrue(ForcedOfflineNames.contains("steve"));
    }
}
