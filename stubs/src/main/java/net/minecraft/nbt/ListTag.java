// Stand-in for Minecraft 1.20.1 ListTag: a list of NBT tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.list.add(tag.m_6426_());
        return copy;
    }

    byte elementType() {
        return list.isEmpty() ? 0 : list.get(0).m_7060_();
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag getCompound(int index) {
        return m_128728_(index);
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        // No type check here; Minecraft's set throws on a mismatched tag type.
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        // Minecraft's add also rejects a tag of id 0, which this stub accepts.
        if (!list.isEmpty() && tag.m_7060_() != elementType()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + elementType());
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
