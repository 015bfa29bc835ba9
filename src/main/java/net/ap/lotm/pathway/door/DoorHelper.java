package net.ap.lotm.pathway.door;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DoorHelper {

    /**
     * Steps along the look direction 1 block at a time, from 1 up to 2*blocks+1 steps; blocks=10
     * allows up to 21.
     */
    public static RayHitContext raycastAir(Level level, LivingEntity entity, Vec3 origin, int blocks) {
        // Each step uses the current look angle of the entity, not the origin it was given.
        for(int i = 1; i < (blocks + 1) * 2; i++) { // go twice as far into the ground
            var blockPos = BlockPos.containing(origin.add(entity.getLookAngle().scale(i)));
            var block = level.getBlockState(blockPos);
            if(i == 1 && block.isAir())
                return new RayHitContext(false, blockPos); // nothing to phase through if the first block is already air
            if(block.isAir())
                return new RayHitContext(true, blockPos);
        }
        // A miss returns the origin's block with hit=false, so callers must check hit before using
        // pos.
        return new RayHitContext(false, BlockPos.containing(origin));
    }

    public record RayHitContext(boolean hit, BlockPos pos) {}
}
