/*
 * Gives Forge's loader the public no-argument constructor it calls by reflection, and fills both
 * session stores from their files in that constructor.
 */
package dev.talbetra;

import dev.talbetra.session.ForcedOfflineNames;
import dev.talbetra.session.PremiumStatusCache;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start: Forge constructs it when the server loads the mod, and it reads back the saved
 * forced-offline names and premium statuses from config/talbetra/.
 */
@Mod("talbetra")
public final class TalbeTra {
    public TalbeTra() {
        ForcedOfflineNames.load();
        PremiumStatusCache.load();
    }
}
