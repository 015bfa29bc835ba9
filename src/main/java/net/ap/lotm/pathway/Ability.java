/*
 * Base ability bound to a combo string, with empty tick and offCooldown hooks for subclasses. Its
 * raycastEntity helper finds the nearest living entity along the caster's look line. Its
 * scaleWithSequencePower helper grows a value with the entity's sequence power.
 */
package net.ap.lotm.pathway;

import java.util.Comparator;
import java.util.Optional;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// A plain Ability is passive: holding it is enough.
public class Ability {
    private final String combo;

    public Ability(String combo) {
        this.combo = combo;
    }

    public String getCombo() {
        return combo;
    }

    public void tick(LivingEntity entity) {}

    public void offCooldown(LivingEntity entity) {}

    // Nearest living entity (not the caster) on the look line within range, stopped by blocks.
    public Optional<LivingEntity> raycastEntity(LivingEntity caster, int range, ClipContext.Block block, ClipContext.Fluid fluid) {
        // The line starts at the eyes and runs range blocks along the look direction. Block
        // clipping then shortens it to the first hit, so entities behind a wall are excluded.
        Vec3 from = caster.getEyePosition();
        Vec3 end = from.add(caster.getLookAngle().scale(range));
        var hit = caster.level().clip(new ClipContext(from, end, block, fluid, caster));
        Vec3 to = hit.getType() == HitResult.Type.MISS ? end : hit.getLocation();
        // The search box is inflated by 1 so that entities poking into the line are candidates.
        // Only those whose bounding box the segment actually crosses are kept, and the nearest by
        // squared distance from the eye is chosen; no match gives an empty Optional.
        return caster.level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(1),
                        e -> e != caster && e.getBoundingBox().clip(from, to).isPresent())
                .stream().min(Comparator.comparingDouble(e -> e.position().distanceToSqr(from)));
    }

    public int scaleWithSequencePower(LivingEntity entity, int base, int step) {
        // Power 1 returns base unchanged. For example, base 10, step 5 and power 3 give 10 + 2 × 5
        // = 20.
        return base + (entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).getSequencePower() - 1) * step;
    }
}
