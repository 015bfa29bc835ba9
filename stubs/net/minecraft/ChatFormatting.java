// Stand-in for the host.
package net.minecraft;

public enum ChatFormatting {
    GOLD(0xFFAA00), GREEN(0x55FF55), RED(0xFF5555), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public Integer getColor() { return color; }

    public boolean isColor() { return color != null; }
}
