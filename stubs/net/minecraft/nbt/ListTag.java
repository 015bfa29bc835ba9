// Stand-in for the host.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() { return TAG_LIST; }

    byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    /**
     * Accepts a tag of any type; Minecraft's ListTag throws when it differs from the list's
     * element type.
     */
    @Override
    public void add(int i, Tag tag) { list.add(i, tag); }

    @Override
    public Tag set(int i, Tag tag) { return list.set(i, tag); }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    public CompoundTag getCompound(int i) { return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public String getString(int i) { return i < list.size() && list.get(i) instanceof StringTag s ? s.getAsString() : ""; }
}
