/*
 * Registers lotm_data, the attachment that holds each living entity's ILotmData.
 */
package net.ap.lotm.register;

import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.data.LotmData;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentRegistry {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "lotm");

    public static final Supplier<AttachmentType<ILotmData>> LOTM_DATA_ATTACHMENT = ATTACHMENT_TYPES.register("lotm_data",
            () -> AttachmentType.<ILotmData>serializable(holder -> new LotmData((LivingEntity) holder)).copyOnDeath().build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
