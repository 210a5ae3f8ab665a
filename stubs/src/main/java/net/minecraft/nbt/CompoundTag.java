// Stand-in for Minecraft 1.20.1 CompoundTag: named NBT values (tags, or boxed numbers, strings and arrays).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Values are kept as boxed numbers, strings and int arrays beside tags, in insertion order.
     * Minecraft wraps each value in its own tag type inside an unordered hash map, so the key
     * order here, and in NbtIo output, can differ from the game's.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value instanceof int[] array ? array.clone() : value));
        return copy;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number number ? number : 0;
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, Objects.requireNonNull(tag));
    }

    public void put(String key, Tag tag) {
        m_128365_(key, tag);
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        m_128356_(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, Objects.requireNonNull(value));
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putBoolean(String key, boolean value) {
        m_128379_(key, value);
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof int[] array && array.length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean contains(String key) {
        return m_128441_(key);
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public long getLong(String key) {
        return m_128454_(key);
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public boolean getBoolean(String key) {
        return m_128471_(key);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int[] m_128465_(String key) {
        return values.get(key) instanceof int[] value ? value : new int[0];
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag();
    }

    public ListTag getList(String key, int type) {
        return m_128437_(key, type);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public void remove(String key) {
        m_128473_(key);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompoundTag tag) || !tag.values.keySet().equals(values.keySet())) return false;
        return values.entrySet().stream().allMatch(entry -> Objects.deepEquals(entry.getValue(), tag.values.get(entry.getKey())));
    }

    @Override
    public int hashCode() {
        return values.entrySet().stream().mapToInt(entry -> entry.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {entry.getValue()})).sum();
    }
}
