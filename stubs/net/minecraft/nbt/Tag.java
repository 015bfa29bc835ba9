// Stand-in for the host.
package net.minecraft.nbt;

import java.io.Serializable;

/**
 * Java-serializable, unlike Minecraft's.
 */
public interface Tag extends Serializable {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();
}
