// Stand-in for Minecraft 1.20.1 GoalSelector: runs goals by priority and flags, as the game's selector does.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        // Minecraft keeps goals in insertion order; this stub sorts by priority, with ties staying
        // in insertion order, so goals are checked, started and ticked lowest number first.
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !replaceable(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = locked.get(flag);
                if (holder != null) stop(holder);
                locked.put(flag, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }

    private boolean replaceable(Entry e) {
        for (Goal.Flag flag : e.goal.m_7684_()) {
            Entry holder = locked.get(flag);
            if (holder != null && (!holder.goal.m_6767_() || holder.priority <= e.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locked.values().removeIf(holder -> holder == e);
    }
}
