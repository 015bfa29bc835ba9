// Stand-in for the host.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet EMPTY = new LootContextParamSet();
    public static final LootContextParamSet CHEST = new LootContextParamSet();
}
