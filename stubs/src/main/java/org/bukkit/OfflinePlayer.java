// Stand-in for Bukkit's OfflinePlayer: a name (null for a UUID never seen) and an offline-mode UUID.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
    private final String name;
    private final UUID id;

    /** A null id is the offline-mode UUID of the name. */
    public OfflinePlayer(String name, UUID id) {
        this.name = name;
        this.id = id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }
}
