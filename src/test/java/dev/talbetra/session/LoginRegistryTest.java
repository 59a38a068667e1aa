/*
 * Exercises the static LoginRegistry, which keeps its entries between tests. Random UUIDs and
 * distinct names keep the two tests from seeing each other's logins.
 */
package dev.talbetra.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Login registry: lookups by UUID and by name in any case, and removes that spare a newer login.
 */
class LoginRegistryTest {
    @Test
    void markThenGetByUuidAndName() {
        UUID uuid = UUID.randomUUID();
        LoginRegistry.mark("Steve", uuid, LoginKind.ONLINE);
        // Marking with a null kind leaves get() returning null, the same result as a name that was
        // never marked.
        LoginRegistry.mark("Alex", UUID.randomUUID(), null);

        assertEquals(LoginKind.ONLINE, LoginRegistry.get(uuid));
        assertEquals(LoginKind.ONLINE, LoginRegistry.get("sTEVE"));
        assertNull(LoginRegistry.get("alex"));
    }

    @Test
    void removeWithAnOlderUuidLeavesTheNewerLogin() {
        UUID older = UUID.randomUUID();
        UUID newer = UUID.randomUUID();
        // "bob" and "Bob" count as one name, so the second mark moves the name's entry to the
        // newer UUID.
        LoginRegistry.mark("bob", older, LoginKind.ONLINE);
        LoginRegistry.mark("Bob", newer, LoginKind.OFFLINE);
        // Removing with the older UUID clears that UUID but leaves the name pointing at the newer
        // login, whose OFFLINE kind is still found.
        LoginRegistry.remove("bob", older);

        assertNull(LoginRegistry.get(older));
        assertEquals(LoginKind.OFFLINE, LoginRegistry.get("BOB"));
        // Only the UUID that currently holds the name can clear the name.
        LoginRegistry.remove("bob", newer);
        assertNull(LoginRegistry.get("bob"));
    }
}
