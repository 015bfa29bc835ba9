// Stand-in for the host.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerPlayer extends Player implements CommandSource {
    private final MinecraftServer server;
    // The system messages sent to this player's chat.
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public ServerLevel serverLevel() { return (ServerLevel) level; }

    /**
     * Only sets the field; Minecraft also updates abilities and tells the client.
     */
    public boolean setGameMode(GameType mode) {
        boolean changed = gameMode != mode;
        gameMode = mode;
        return changed;
    }

    @Override
    public void sendSystemMessage(Component message) { messages.add(message); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, serverLevel(), server.getProfilePermissions(getGameProfile()), this);
    }

    // The game sends effect packets to the player's client; the stand-in copies onto the connected client's player.
    @Override
    protected void onEffectAdded(MobEffectInstance effect) {
        if (NetworkRegistry.connected() == this) Minecraft.getInstance().player.addEffect(new MobEffectInstance(effect));
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance effect) {
        if (NetworkRegistry.connected() == this) Minecraft.getInstance().player.removeEffect(effect.getEffect());
    }
}
