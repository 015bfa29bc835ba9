/*
 * Registers three item data components under "lotm": luck and potion colour as ints, and sequence
 * as a string. Each is saved with the item through its Codec and sent to clients through its
 * stream codec. Nothing is registered until register(IEventBus) attaches COMPONENTS to the mod
 * event bus.
 */
package net.ap.lotm.register;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ComponentRegistry {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "lotm");

    /**
     * The value is a bare int; no range is enforced here.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LUCK = COMPONENTS.register("luck",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());

    // Holds a sequence id such as "lotm:briber".
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SEQUENCE = COMPONENTS.register("sequence",
            () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());

    /**
     * An int, the same type that Sequence.getPotionColor returns.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> POTION_COLOR = COMPONENTS.register("potion_color",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());

    public static void register(IEventBus eventBus) {
        COMPONENTS.register(eventBus);
    }
}
