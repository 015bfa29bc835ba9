/*
 * Registers seven status effects through one helper, each as a MobEffect with a category and
 * colour and no behaviour of its own. A listener on effect addition reacts only to DISTORTED on
 * entities that are not players, turning off their sequence for as long as the new effect lasts.
 * Nothing is registered until register(IEventBus) attaches MOB_EFFECTS to the mod event bus.
 */
package net.ap.lotm.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every effect but DISTORTED is a marker that LivingEntityEvents reads.
 */
@EventBusSubscriber(modid = "lotm")
public class MobEffectRegistry {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "lotm");

    public static final DeferredHolder<MobEffect, MobEffect> ANTI_HEAL = effect("anti_heal", MobEffectCategory.HARMFUL, 0x5A1E1E);
    public static final DeferredHolder<MobEffect, MobEffect> LUCK = effect("luck", MobEffectCategory.BENEFICIAL, 0x59C106);
    public static final DeferredHolder<MobEffect, MobEffect> MISFORTUNE = effect("misfortune", MobEffectCategory.HARMFUL, 0x8A5A00);
    public static final DeferredHolder<MobEffect, MobEffect> MAGNIFY = effect("magnify", MobEffectCategory.HARMFUL, 0xD02020);
    public static final DeferredHolder<MobEffect, MobEffect> FRENZIED = effect("frenzied", MobEffectCategory.NEUTRAL, 0xA00040);
    public static final DeferredHolder<MobEffect, MobEffect> DISORDER = effect("disorder", MobEffectCategory.HARMFUL, 0x6A4A8A);
    // On a player the client scrambles the combo keys while it lasts.
    public static final DeferredHolder<MobEffect, MobEffect> DISTORTED = effect("distorted", MobEffectCategory.HARMFUL, 0x94C3EE);

    private static DeferredHolder<MobEffect, MobEffect> effect(String name, MobEffectCategory category, int color) {
        // The empty anonymous subclass is needed because MobEffect's constructor is protected;
        // with no overrides, the effect does nothing each tick.
        return MOB_EFFECTS.register(name, () -> new MobEffect(category, color) {});
    }

    /**
     * DISTORTED on an entity that is not a player disables its sequence for the effect's duration.
     */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        MobEffectInstance instance = event.getEffectInstance();
        // The holder's value is compared with the registered DISTORTED object, so every other
        // effect, and DISTORTED on a player, returns here.
        if(instance.getEffect().value() != DISTORTED.get() || event.getEntity() instanceof Player) return;
        // The duration is in ticks: a 200-tick effect calls disableSequence(200), and an infinite
        // effect passes -1.
        event.getEntity().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).disableSequence(instance.getDuration());
    }

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
