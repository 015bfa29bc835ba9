/*
 * Creates the client-synced registry lotm:sequences and fills it through a deferred register. NONE
 * is registered first, because static initializers run in textual order, and the static block then
 * registers each listed sequence supplier. Every entry is named by the path of its sequence's id.
 * Nothing reaches the registry until register(IEventBus) attaches SEQUENCES to the mod event bus.
 */
package net.ap.lotm.pathway;

import java.util.List;
import java.util.function.Supplier;

import net.ap.lotm.pathway.blackemperor.*;
import net.ap.lotm.pathway.door.Apprentice;
import net.ap.lotm.pathway.redpriest.Provoker;
import net.ap.lotm.pathway.sun.*;
import net.ap.lotm.pathway.wheeloffortune.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class SequenceRegistry {
    public static final Registry<Sequence> SEQUENCE_REGISTRY = new RegistryBuilder<Sequence>(
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("lotm", "sequences"))).sync(true).create();
    public static final DeferredRegister<Sequence> SEQUENCES = DeferredRegister.create(SEQUENCE_REGISTRY, "lotm");

    // 10: one above the first sequence (9) of every pathway.
    public static final DeferredHolder<Sequence, Sequence> NONE = register(new Sequence.Builder(10).setId("none").setName("None").build());

    static {
        // Calling each INSTANCE here loads that sequence's class. The list order is the
        // registration order.
        for (Supplier<Sequence> sequence : List.of(Briber.INSTANCE, BaronOfCorruption.INSTANCE, DukeOfEntropy.INSTANCE,
                PrinceOfAbolition.INSTANCE, Apprentice.INSTANCE, Provoker.INSTANCE, LightSuppliant.INSTANCE,
                SolarHighPriest.INSTANCE, Unshadowed.INSTANCE, Monster.INSTANCE, Winner.INSTANCE))
            register(sequence);
    }

    private static DeferredHolder<Sequence, Sequence> register(Supplier<Sequence> sequence) {
        // The supplier is evaluated at once to read the id, so a sequence built without setId
        // throws a NullPointerException here. For lotm:briber the entry name is "briber", and the
        // deferred register adds the "lotm" namespace back.
        return SEQUENCES.register(sequence.get().getId().getPath(), sequence);
    }

    public static void register(IEventBus eventBus) {
        SEQUENCES.register(eventBus);
    }
}
