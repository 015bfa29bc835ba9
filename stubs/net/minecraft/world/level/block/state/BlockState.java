// Stand-in for the host.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean is(Block other) { return block == other; }

    /**
     * Only Blocks.AIR counts as air here; in Minecraft cave air and void air do too.
     */
    public boolean isAir() { return block == Blocks.AIR; }
}
