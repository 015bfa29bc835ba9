// Stand-in for the host.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.*;

public class KeyMapping {
    // The mappings registered with the game's options; only these answer key presses.
    static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public static void register(KeyMapping mapping) { if (!ALL.contains(mapping)) ALL.add(mapping); }

    public static void click(InputConstants.Key key) { ALL.stream().filter(m -> m.keyCode == key.getValue()).forEach(m -> m.clickCount++); }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() { return name; }

    public String getCategory() { return category; }
}
