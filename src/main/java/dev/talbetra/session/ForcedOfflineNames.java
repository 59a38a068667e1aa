/*
 * Keeps a persistent, case-insensitive set of usernames in a text file under the config directory,
 * one name per line. load replaces the in-memory set with the file's contents. add and remove
 * rewrite the whole file only when the set actually changed, while contains and list never touch
 * disk. Every name is trimmed and lowercased first, so case and surrounding spaces never affect a
 * match.
 */
package dev.talbetra.session;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public final class ForcedOfflineNames {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Concurrent key set, so reads and edits from different threads need no outside lock; it holds
     * only normalized, non-blank names.
     */
    private static final Set<String> NAMES = ConcurrentHashMap.newKeySet();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("talbetra").resolve("forced-offline-names.txt");

    private ForcedOfflineNames() {
    }

    public static void load() {
        // Cleared first so a reload drops names deleted from the file; a missing file leaves the
        // set empty.
        NAMES.clear();
        if (!Files.exists(PATH)) {
            return;
        }

        try {
            for (String line : Files.readAllLines(PATH, StandardCharsets.UTF_8)) {
                String normalized = normalize(line);
                if (!normalized.isBlank()) {
                    NAMES.add(normalized);
                }
            }
        } catch (IOException e) {
            // On a read failure the set keeps the names added before the exception, and the error
            // is only logged.
            LOGGER.warn("TalbeTra could not load forced offline names from {}", PATH, e);
        }
    }

    public static boolean contains(String username) {
        return NAMES.contains(normalize(username));
    }

    public static boolean add(String username) {
        String normalized = normalize(username);
        // Returns false without writing for blank input or a name already present, e.g. " Steve "
        // after "steve".
        if (normalized.isBlank() || !NAMES.add(normalized)) {
            return false;
        }

        save();
        return true;
    }

    public static boolean remove(String username) {
        String normalized = normalize(username);
        if (normalized.isBlank() || !NAMES.remove(normalized)) {
            return false;
        }

        save();
        return true;
    }

    public static List<String> list() {
        // Sorted snapshot, so the saved file and callers see a stable alphabetical order.
        return NAMES.stream().sorted(Comparator.naturalOrder()).toList();
    }

    private static synchronized void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // Rewrites the file from scratch with a trailing separator; save is synchronized so
            // two concurrent saves cannot interleave their writes.
            Files.writeString(
                PATH,
                String.join(System.lineSeparator(), list()) + System.lineSeparator(),
                StandardCharsets.UTF_8,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING
            );
        } catch (IOException e) {
            LOGGER.warn("TalbeTra could not persist forced offline names", e);
        }
    }

    private static String normalize(String username) {
        return username == null ? "" : username.trim().toLowerCase(Locale.ROOT);
    }
}
