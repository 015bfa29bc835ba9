// Stand-in for the host.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

// The stand-in's server start: loads the mod, makes the world, logs one operator in and runs each console line as that player's command.
public class Main {
    public static MinecraftServer boot() {
        ModLoader.load();
        new Minecraft();
        NetworkRegistry.connect(null);
        return new MinecraftServer();
    }

    public static ServerPlayer login(MinecraftServer server, String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        server.op(profile);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer(minecraft.level, profile);
        minecraft.level.addFreshEntity(minecraft.player);
        NetworkRegistry.connect(player);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
            Minecraft.getInstance().tick();
        }
    }

    /**
     * Unlike Minecraft's server main, reads no command-line options and opens no network port.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = boot();
        ServerPlayer player = login(server, "Dev");
        System.out.println("Dev joined the game. Type commands, one a line (e.g. /sequence get).");
        tick(server, 1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            // A respawn makes a new player object, so the current one is looked up each time.
            player = server.getPlayerList().getPlayerByName("Dev");
            int seen = player.messages.size();
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            tick(server, 1);
            for (Component message : player.messages.subList(seen, player.messages.size())) System.out.println(message.getString());
        }
    }
}
