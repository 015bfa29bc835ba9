/*
 * Swaps a block for a set number of server ticks and then puts the old block back. A static tick
 * counter advances once per server tick. Each pending position stores its original block and the
 * tick at which to restore it. The map and counter live only in memory.
 */
package net.ap.lotm.util.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "lotm")
public class TemporaryBlockHandler {
    /**
     * Equality covers both level and position, so the same coordinates in two dimensions are
     * tracked apart.
     */
    private record Position(Level level, BlockPos pos) {}

    private record Pending(BlockState original, long restoreTick) {}

    private static final Map<Position, Pending> PENDING = new HashMap<>();
    private static long serverTicks;

    // A pending position keeps its first original; the timer restarts.
    public static void setTemporaryBlock(Level level, BlockState state, BlockPos pos, int ticks) {
        Pending pending = PENDING.get(new Position(level, pos));
        // A position that is still pending keeps its first original. For example, stone is set to
        // ice for 10 ticks at tick 100, then to fire for 20 ticks at tick 105: stone comes back at
        // tick 125.
        BlockState original = pending == null ? level.getBlockState(pos) : pending.original();
        PENDING.put(new Position(level, pos), new Pending(original, serverTicks + ticks));
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, state, 3);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // The counter rises before the check, so a block set with ticks 1 at tick T is restored on
        // the next tick, and ticks of 0 or less also restore on the next tick.
        serverTicks++;
        PENDING.entrySet().removeIf(entry -> {
            if (entry.getValue().restoreTick() > serverTicks) return false;
            entry.getKey().level().setBlock(entry.getKey().pos(), entry.getValue().original(), 3);
            return true;
        });
    }
}
