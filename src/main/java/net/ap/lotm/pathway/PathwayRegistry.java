/*
 * Builds the synced custom pathway registry and a deferred register that fills it with five
 * pathway entries. Lotm adds the registry through NewRegistryEvent and attaches the deferred
 * register with register(eventBus) from its constructor.
 */
package net.ap.lotm.pathway;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class PathwayRegistry {
    public static final Registry<Pathway> PATHWAY_REGISTRY = new RegistryBuilder<Pathway>(
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("lotm", "pathways"))).sync(true).create();
    public static final DeferredRegister<Pathway> PATHWAYS = DeferredRegister.create(PATHWAY_REGISTRY, "lotm");

    // Plain instances, so sequence builders can take them before the registry fills.
    public static final Pathway BLACK_EMPEROR = register("black_emperor");
    public static final Pathway DOOR = register("door");
    public static final Pathway SUN = register("sun");
    public static final Pathway RED_PRIEST = register("red_priest");
    public static final Pathway WHEEL_OF_FORTUNE = register("wheel_of_fortune");

    private static Pathway register(String name) {
        Pathway pathway = new Pathway();
        // The supplier returns the same object as the static field, so the field and the registry
        // entry are one instance.
        PATHWAYS.register(name, () -> pathway);
        return pathway;
    }

    /**
     * Lotm calls this from its constructor, so the entries are queued before registration runs.
     */
    public static void register(IEventBus eventBus) {
        PATHWAYS.register(eventBus);
    }
}
