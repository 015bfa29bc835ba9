/*
 * Client-side hooks on Entity: while the local player has the EVIL_DETECTOR ability, undead
 * entities render with a gold glow outline. Both injectors run at HEAD and check the same
 * conditions on every call. One forces glowing to true, and the other supplies the outline colour.
 */
package net.ap.lotm.mixin.client;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.pathway.sun.LightSuppliant;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityMixin {
    @Inject(method = "isCurrentlyGlowing", at = @At(value = "HEAD"), cancellable = true)
    private void injectIsCurrentlyGlowing(CallbackInfoReturnable<Boolean> ci) {
        // With no local player, for example before joining a world, the vanilla behaviour stays.
        if(Minecraft.getInstance().player == null) return;

        ILotmData data = Minecraft.getInstance().player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

        if(!data.hasAbility(LightSuppliant.EVIL_DETECTOR)) return;

        Entity entity = (Entity)(Object)this;
        if(entity == null) return;
        if(!entity.getType().is(EntityTypeTags.UNDEAD)) return;

        // Setting a return value at HEAD skips the vanilla method body, so undead glow even
        // without the glowing effect.
        ci.setReturnValue(true);
        ci.cancel();
    }

    @Inject(method = "getTeamColor", at = @At(value = "HEAD"), cancellable = true)
    public void injectGetTeamColor(CallbackInfoReturnable<Integer> cir) {
        if(Minecraft.getInstance().player == null) return;

        ILotmData data = Minecraft.getInstance().player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

        if(!data.hasAbility(LightSuppliant.EVIL_DETECTOR)) return;

        Entity entity = (Entity)(Object)this;
        if(entity == null) return;
        if(!entity.getType().is(EntityTypeTags.UNDEAD)) return;

        // The gold colour takes the place of the team colour used for the glow outline. Entities
        // that aren't undead keep their vanilla colour.
        cir.setReturnValue(ChatFormatting.GOLD.getColor());
    }
}
