/*
 * Mod entry point, run once when the mod is built. The constructor first attaches every deferred
 * register to the mod event bus. It then adds a listener that hands the two custom registries,
 * pathways and sequences, to NeoForge when it asks for new registries. Last, it hooks command
 * registration on the game bus.
 */
package net.ap.lotm;

import net.ap.lotm.command.SequenceCommand;
import net.ap.lotm.pathway.PathwayRegistry;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.ComponentRegistry;
import net.ap.lotm.register.ItemRegistry;
import net.ap.lotm.register.LootFunctionRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.register.ParticleTypeRegistry;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;

@Mod("lotm")
public class Lotm {
    public Lotm(IEventBus modEventBus, ModContainer modContainer) {
        AttachmentRegistry.register(modEventBus);
        ComponentRegistry.register(modEventBus);
        ItemRegistry.register(modEventBus);
        MobEffectRegistry.register(modEventBus);
        LootFunctionRegistry.register(modEventBus);
        ParticleTypeRegistry.register(modEventBus);
        PathwayRegistry.register(modEventBus);
        SequenceRegistry.register(modEventBus);

        // Registries built with RegistryBuilder have to be added through this event, or the
        // pathway and sequence entries would have no registry to resolve into.
        modEventBus.addListener(NewRegistryEvent.class, event -> {
            event.register(PathwayRegistry.PATHWAY_REGISTRY);
            event.register(SequenceRegistry.SEQUENCE_REGISTRY);
        });
        // NeoForge.EVENT_BUS is the game bus, not the mod bus. Each time commands are registered,
        // a fresh SequenceCommand is built against that dispatcher.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> new SequenceCommand(event.getDispatcher()));
    }
}
