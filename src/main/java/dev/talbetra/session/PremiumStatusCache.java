/*
 * Persists a username-to-PremiumStatus map as a tab-separated file in the config directory, one
 * name and enum constant per line, sorted by name. load replaces the map from disk, get answers
 * UNKNOWN for any name not stored, and set writes the whole file back only when a name's status
 * changes. Names are trimmed and lowercased on every path, so keys match regardless of case.
 */
package dev.talbetra.session;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public final class PremiumStatusCache {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<String, PremiumStatus> STATUS_BY_NAME = new ConcurrentHashMap<>();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("talbetra").resolve("premium-cache.tsv");

    private PremiumStatusCache() {
    }

    public static void load() {
        STATUS_BY_NAME.clear();
        if (!Files.exists(PATH)) {
            return;
        }

        try {
            for (String line : Files.readAllLines(PATH, StandardCharsets.UTF_8)) {
                // Limit 2 splits at the first tab only, so "steve<TAB>PREMIUM" gives two parts;
                // lines without a tab are skipped.
                String[] parts = line.split("\\t", 2);
                if (parts.length == 2) {
                    // valueOf throws on an unknown status name, which ends the load at that line
                    // while keeping entries already read.
                    STATUS_BY_NAME.put(normalize(parts[0]), PremiumStatus.valueOf(parts[1]));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.warn("TalbeTra could not load premium status cache from {}", PATH, e);
        }
    }

    public static PremiumStatus get(String username) {
        return STATUS_BY_NAME.getOrDefault(normalize(username), PremiumStatus.UNKNOWN);
    }

    public static void set(String username, PremiumStatus status) {
        String normalized = normalize(username);
        if (normalized.isBlank() || status == null) {
            return;
        }

        // put returns the prior value, so storing PREMIUM over PREMIUM skips the disk write.
        PremiumStatus previous = STATUS_BY_NAME.put(normalized, status);
        if (previous != status) {
            save();
        }
    }

    private static synchronized void save() {
        try {
            Files.createDirectories(PATH.getParent());
            StringBuilder builder = new StringBuilder();
            // Writing entries in key order makes the same map contents always produce the same
            // file.
            STATUS_BY_NAME.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> builder
                    .append(entry.getKey())
                    .append('\t')
                    .append(entry.getValue().name())
                    .append(System.lineSeparator()));
            Files.writeString(
                PATH,
                builder.toString(),
                StandardCharsets.UTF_8,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING
            );
        } catch (IOException e) {
            LOGGER.warn("TalbeTra could not persist premium status cache", e);
        }
    }

    private static String normalize(String username) {
        return username == null ? "" : username.trim().toLowerCase(Locale.ROOT);
    }
}
