// Stand-in for Minecraft 1.20.1 NbtIo: the binary NBT format, for tags sent through a FriendlyByteBuf.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        write(tag, out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) read(type, in);
    }

    private static byte type(Object value) {
        if (value instanceof Tag tag) return tag.m_7060_();
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof int[]) return 11;
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    private static void write(Object value, DataOutput out) throws IOException {
        if (value instanceof CompoundTag compound) {
            for (Map.Entry<String, Object> entry : compound.values.entrySet()) {
                out.writeByte(type(entry.getValue()));
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
            out.writeByte(0);
        } else if (value instanceof ListTag list) {
            out.writeByte(list.elementType());
            out.writeInt(list.size());
            for (Tag tag : list) write(tag, out);
        } else if (value instanceof Byte b) out.writeByte(b);
        else if (value instanceof Integer i) out.writeInt(i);
        else if (value instanceof Long l) out.writeLong(l);
        else if (value instanceof Float f) out.writeFloat(f);
        else if (value instanceof Double d) out.writeDouble(d);
        else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof int[] array) {
            out.writeInt(array.length);
            for (int i : array) out.writeInt(i);
        }
    }

    /**
     * Only byte, int, long, float, double, string, list, compound and int array types are handled
     * here. Short, byte array and long array tags, which Minecraft reads, fail with IOException,
     * and there is no nesting depth limit like Minecraft's.
     */
    private static Object read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                byte elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) read(elementType, in));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.values.put(key, read(t, in));
                }
                return compound;
            }
            case 11: {
                int[] array = new int[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
                return array;
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
