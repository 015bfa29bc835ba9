// Stand-in for the host.
package net.minecraft.network.chat;

public interface Component {
    Style getStyle();

    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text); }

    static MutableComponent empty() { return literal(""); }

    // No language files in the stand-in: a translated text reads as its key.
    static MutableComponent translatable(String key) { return literal(key); }
}
