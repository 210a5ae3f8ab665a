// Stand-in for Mekanism 10.4 KeySync: which Mekanism keys each player holds down (as the key packets report them).
package mekanism.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class KeySync {
    private final Map<UUID, Set<Integer>> keys = new HashMap<>();

    public boolean has(UUID player, int key) {
        return keys.getOrDefault(player, Set.of()).contains(key);
    }

    public void update(UUID player, int key, boolean down) {
        if (down) keys.computeIfAbsent(player, k -> new HashSet<>()).add(key);
        else keys.getOrDefault(player, new HashSet<>()).remove(key);
    }
}
