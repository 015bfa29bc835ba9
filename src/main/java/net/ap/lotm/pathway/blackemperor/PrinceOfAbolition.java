/*
 * Defines the Block Distortion ability and a sequence built from Duke of Entropy's sequence plus
 * that ability. On the server the ability surrounds the caster with a tall round wall of temporary
 * barrier blocks.
 */
package net.ap.lotm.pathway.blackemperor;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.util.block.TemporaryBlockHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class PrinceOfAbolition {

    public static final Ability BLOCK_DISTORTION = new ActiveAbility((ability, player) -> {
        player.swing(InteractionHand.MAIN_HAND);

        // The swing above runs on both sides, but block placement happens only on the server.
        if(player.level().isClientSide) return;

        int count = 56;
        int radius = 10;

        Vec3 pos = BlockPos.containing(player.position()).getCenter();
        // Layers step up one block at a time from the centre of the caster's block, 100 layers in
        // all. Each layer has 56 points on a radius-10 circle, so there are 5,600 placements. The
        // points sit about 1.12 blocks apart along the 62.8-block circumference.
        for(double y = pos.y; y < pos.y + 100; y++) {
            for (int i = 0; i < count; i++) {
                double intervalAngle = Math.PI * 2 * i / count;
                double xo = Math.cos(intervalAngle) * radius;
                double zo = Math.sin(intervalAngle) * radius;

                // Flooring the offset coordinates makes each point land in the block that contains
                // it.
                double x = Math.floor(pos.x + xo);
                double z = Math.floor(pos.z + zo);
                TemporaryBlockHandler.setTemporaryBlock(player.level(), Blocks.BARRIER.defaultBlockState(), BlockPos.containing(x, y, z), 600); // 30 sec
            }
        }
    }, 1000, "ZXCV", Component.literal("Block Distortion"), Component.literal("Distort the area around you to separate it from the world!"));

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(1)
            .setId("prince_of_abolition")
            .setName("Prince Of Abolition")
            .setPotionColor(-15954627)
            .copySequence(DukeOfEntropy.INSTANCE.get())
            .addAbility(BLOCK_DISTORTION)
            .build();
}
