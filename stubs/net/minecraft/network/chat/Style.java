// Stand-in for the host.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    public TextColor getColor() { return color; }

    public Style withColor(int rgb) { return new Style(TextColor.fromRgb(rgb), italic); }

    public Style withColor(ChatFormatting format) { return format.isColor() ? withColor(format.getColor()) : this; }

    public Style withItalic(Boolean italic) { return new Style(color, italic); }

    /**
     * Italic and colours only; Minecraft also applies the other formats.
     */
    public Style applyFormat(ChatFormatting format) { return format == ChatFormatting.ITALIC ? withItalic(true) : withColor(format); }
}
