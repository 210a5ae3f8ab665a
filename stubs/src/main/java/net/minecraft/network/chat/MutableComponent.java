// Stand-in for Minecraft 1.20.1 MutableComponent: a literal or a translation key with its arguments, formatting
// and appended siblings. Translations are not loaded, so getString() shows a translatable part as its key.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> formatting = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key != null ? key : text);
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Formats compare as an ordered list, so a format added twice or in another order breaks
        // equality; Minecraft compares the merged Style.
        return other instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key) && Arrays.equals(args, c.args)
                && formatting.equals(c.formatting) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), formatting, siblings);
    }
}
