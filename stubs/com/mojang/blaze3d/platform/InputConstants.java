// Stand-in for the host.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_C = 67;
    public static final int KEY_V = 86;
    public static final int KEY_X = 88;
    public static final int KEY_Z = 90;

    /**
     * scanCode is ignored here, whereas Minecraft uses it when keyCode is -1.
     */
    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }

    public record Key(int getValue) {
    }
}
