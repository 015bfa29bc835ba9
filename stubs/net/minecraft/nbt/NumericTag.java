// Stand-in for the host.
package net.minecraft.nbt;

// One class for the byte, int, float and double tags; getId() tells which.
public class NumericTag implements Tag {
    final byte id;
    final double value;

    NumericTag(byte id, double value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte getId() { return id; }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value == value; }

    @Override
    public int hashCode() { return Double.hashCode(value) + id; }
}
