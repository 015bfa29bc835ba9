/*
 * Registers the gamemaster-only /sequence command tree, which reads and changes the LOTM data
 * attachment of players and other entities and hands out potion and recipe items for registered
 * sequences. Most branches have a form with no target, which acts on the source's own player, and
 * a form with an entity or player argument. After a branch changes stored data, it sends the whole
 * serialized attachment to the affected player's client in a sync packet, so the client copy
 * matches the server. Handlers return 1 on success and 0 when the source is not a player; potion
 * and recipe also return 0 when the sequence lookup yields null.
 */
package net.ap.lotm.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.item.LotmPotionItem;
import net.ap.lotm.item.PotionRecipeItem;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * All work happens in the constructor: building an instance with the dispatcher registers the
 * tree, and the instance holds no state of its own.
 */
public class SequenceCommand {
    public SequenceCommand(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        // The requires check hides the whole tree, suggestions included, from sources below
        // gamemaster permission level. Each literal chained with then becomes a subcommand of
        // /sequence.
        commandDispatcher.register(Commands.literal("sequence").requires(c -> c.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("set").then(Commands.argument("sequence", ResourceLocationArgument.id())
                        .suggests((context, builder) -> {
                            // Suggest every registered sequence
                            for (Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY) {
                                // Suggestions list the full id string of every entry in the
                                // sequence registry. They are only hints, so a typed id that is
                                // not registered still parses as a valid resource location.
                                builder.suggest(seq.getId().toString());
                            }

                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            ResourceLocation id = ResourceLocationArgument.getId(ctx, "sequence");
                            ServerPlayer player = ctx.getSource().getPlayer();
                            // Without the optional entity argument this node acts on the source
                            // itself, so it fails with 0 when run from a console or another
                            // non-player source.
                            if (player == null) return 0;
                            ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                            // The registry result goes straight to setSequence, which runs the old
                            // sequence's loss hook and the new one's gain hook. The sync packet is
                            // built only after this, so the client receives the updated sequence.
                            data.setSequence(SequenceRegistry.SEQUENCE_REGISTRY.get(id));
                            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                            // Here the player is both source and target, so the confirmation goes
                            // to that player.
                            player.sendSystemMessage(Component.literal("Set %s's sequence to %s".formatted(player.getGameProfile().getName(), id.toString())));
                            return 1;
                        }).then(Commands.argument("entity", EntityArgument.entity())
                                .executes(ctx -> {
                                    ResourceLocation id = ResourceLocationArgument.getId(ctx, "sequence");
                                    // Any entity carrying the attachment can be targeted, not only
                                    // players.
                                    Entity entity = EntityArgument.getEntity(ctx, "entity");
                                    ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                    data.setSequence(SequenceRegistry.SEQUENCE_REGISTRY.get(id));
                                    // Only a server player has a client connection, so other
                                    // entities get their data changed without any packet.
                                    if (entity instanceof ServerPlayer player)
                                        PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                                    // The reply goes to the command source, not the target.
                                    // Players are named by their game profile name and other
                                    // entities by their display name string.
                                    ctx.getSource().sendSystemMessage(Component.literal("Set %s's sequence to %s".formatted(entity instanceof ServerPlayer sp ? sp.getGameProfile().getName() : entity.getName().getString(), id.toString())));
                                    return 1;
                                })
                        )
                )
                )
                .then(Commands.literal("get")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayer();
                            if (player == null) return 0;
                            ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                            // This relies on getSequence returning an object with an id even when
                            // no sequence is set; LotmData returns the registry's NONE entry in
                            // that case.
                            ResourceLocation res = data.getSequence().getId();
                            player.sendSystemMessage(Component.literal("%s has sequence %s".formatted(player.getGameProfile().getName(), res.toString())));
                            return 1;
                        }).then(Commands.argument("entity", EntityArgument.entity())
                                .executes(ctx -> {
                                    Entity entity = EntityArgument.getEntity(ctx, "entity");
                                    ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                    ResourceLocation res = data.getSequence().getId();
                                    ctx.getSource().sendSystemMessage(Component.literal("%s has sequence %s".formatted(entity instanceof ServerPlayer sp ? sp.getGameProfile().getName() : entity.getName().getString(), res.toString())));
                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("reset_cooldowns")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayer();
                            if (player == null) return 0;
                            ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                            // Clearing drops every entry at once, so no ability gets the
                            // off-cooldown callback that entries expiring in LotmData.tick
                            // receive.
                            data.resetCooldowns();
                            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                            player.sendSystemMessage(Component.literal("Reset all cooldowns for %s".formatted(player.getGameProfile().getName())));
                            return 1;
                        })
                        .then(Commands.argument("player", EntityArgument.player())
                                .suggests((context, builder) -> {
                                    // Suggests the names of all players currently online. The
                                    // player argument also accepts selectors, which
                                    // EntityArgument.getPlayer resolves to a single player.
                                    PlayerList playerList = context.getSource().getServer().getPlayerList();

                                    playerList.getPlayers().forEach(p -> builder.suggest(p.getGameProfile().getName()));
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
                                    ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                    data.resetCooldowns();
                                    PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                                    // Unlike the entity forms of the other branches, this
                                    // confirmation goes to the target player rather than to the
                                    // command source.
                                    player.sendSystemMessage(Component.literal("Reset all cooldowns for %s".formatted(player.getGameProfile().getName())));
                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("power")
                        .then(Commands.literal("set")
                                .then(Commands.argument("power", IntegerArgumentType.integer())
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().getPlayer();
                                            if (player == null) return 0;
                                            ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                            // The integer argument has no bounds, so zero and
                                            // negative values are stored as given.
                                            int p = IntegerArgumentType.getInteger(ctx, "power");
                                            // A value set here can be replaced later: when a
                                            // running buff timer from strengthenSequencePower
                                            // reaches zero, tick resets power to 1.
                                            data.setSequencePower(p);
                                            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                                            player.sendSystemMessage(Component.literal("Set %s's sequence power to %d".formatted(player.getGameProfile().getName(), p)));
                                            return 1;
                                        })
                                        .then(Commands.argument("entity", EntityArgument.entity())
                                                .executes(ctx -> {
                                                    Entity entity = EntityArgument.getEntity(ctx, "entity");
                                                    ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                                    // Power can be set on any entity; non-player targets
                                                    // simply receive no sync packet.
                                                    int p = IntegerArgumentType.getInteger(ctx, "power");
                                                    data.setSequencePower(p);
                                                    if (entity instanceof ServerPlayer player)
                                                        PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
                                                    ctx.getSource().sendSystemMessage(Component.literal("Set %s's sequence power to %d".formatted(entity instanceof ServerPlayer sp ? sp.getGameProfile().getName() : entity.getName().getString(), p)));
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("get")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayer();
                                    if (player == null) return 0;
                                    ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                    // The read-only branches send no sync packet, because nothing
                                    // in the attachment changes.
                                    int p = data.getSequencePower();
                                    player.sendSystemMessage(Component.literal("%s has %d sequence power".formatted(player.getGameProfile().getName(), p)));
                                    return 1;
                                }).then(Commands.argument("entity", EntityArgument.entity())
                                        .executes(ctx -> {
                                            Entity entity = EntityArgument.getEntity(ctx, "entity");
                                            ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                                            int p = data.getSequencePower();
                                            ctx.getSource().sendSystemMessage(Component.literal("%s has %d sequence power".formatted(entity instanceof ServerPlayer sp ? sp.getGameProfile().getName() : entity.getName().getString(), p)));
                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.literal("potion")
                        .then(Commands.argument("sequence", ResourceLocationArgument.id())
                                .suggests((context, builder) -> {
                                    // Suggest every registered sequence
                                    for (Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY) {
                                        builder.suggest(seq.getId().toString());
                                    }

                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    ResourceLocation id = ResourceLocationArgument.getId(ctx, "sequence");
                                    ServerPlayer player = ctx.getSource().getPlayer();
                                    if (player == null) return 0;
                                    // Potion and recipe check the lookup before giving anything,
                                    // so an id that yields null fails with 0 and creates no item.
                                    Sequence seq = SequenceRegistry.SEQUENCE_REGISTRY.get(id);
                                    if (seq == null) return 0;
                                    // The item stack comes from LotmPotionItem.getPotion for this
                                    // sequence. The message names the sequence by getName rather
                                    // than by its id.
                                    player.addItem(LotmPotionItem.getPotion(seq));
                                    player.sendSystemMessage(Component.literal("Gained %s potion".formatted(seq.getName())));
                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("recipe")
                        .then(Commands.argument("sequence", ResourceLocationArgument.id())
                                .suggests((context, builder) -> {
                                    // Suggest every registered sequence
                                    for (Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY) {
                                        builder.suggest(seq.getId().toString());
                                    }

                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    ResourceLocation id = ResourceLocationArgument.getId(ctx, "sequence");
                                    ServerPlayer player = ctx.getSource().getPlayer();
                                    if (player == null) return 0;
                                    Sequence seq = SequenceRegistry.SEQUENCE_REGISTRY.get(id);
                                    if (seq == null) return 0;
                                    // The recipe item is built from the source's server level
                                    // together with the sequence.
                                    player.addItem(PotionRecipeItem.getPotionRecipe(ctx.getSource().getLevel(), seq));
                                    player.sendSystemMessage(Component.literal("Gained %s potion recipe".formatted(seq.getName())));
                                    return 1;
                                })
                        )
                )
        );
    }
}
