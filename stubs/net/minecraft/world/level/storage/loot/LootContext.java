// Stand-in for the host.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    private LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public RandomSource getRandom() { return random; }

    public ServerLevel getLevel() { return params.getLevel(); }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) { this.params = params; }

        /**
         * The randomSequence argument is ignored and the level's own random is always used, unlike
         * Minecraft, which draws from the named level random sequence when one is given.
         */
        public LootContext create(Optional<ResourceLocation> randomSequence) { return new LootContext(params, params.getLevel().getRandom()); }
    }
}
