// Stand-in for the host.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

// Understands @s, @p, a player name or an entity UUID.
public class EntitySelector {
    private final String selector;
    private final boolean playersOnly;

    public EntitySelector(String selector, boolean playersOnly) {
        this.selector = selector;
        this.playersOnly = playersOnly;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        Stream<? extends Entity> candidates = switch (selector) {
            case "@s" -> Stream.ofNullable(source.getEntity());
            // Without a source entity all players tie at 0 and level order decides; the game
            // measures from the source's position.
            case "@p" -> source.getLevel().getAllEntities().stream().filter(ServerPlayer.class::isInstance)
                    .sorted(Comparator.comparingDouble(e -> source.getEntity() == null ? 0 : e.distanceToSqr(source.getEntity().position())));
            default -> source.getLevel().getAllEntities().stream()
                    .filter(e -> e instanceof ServerPlayer p ? p.getGameProfile().getName().equals(selector) : e.getUUID().toString().equals(selector));
        };
        Entity found = candidates.filter(e -> !playersOnly || e instanceof ServerPlayer).findFirst().orElse(null);
        if (found == null) throw new CommandSyntaxException(playersOnly ? "No player was found" : "No entity was found");
        return found;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException { return (ServerPlayer) findSingleEntity(source); }
}
