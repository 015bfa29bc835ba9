// Stand-in for the host.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

// Loads the mod as the loader does: finds it beside its META-INF/neoforge.mods.toml, builds it, wires its subscribers, fires the start events.
public class ModLoader {
    private static IEventBus modBus;

    public static synchronized void load() {
        if (modBus != null) return;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Bootstrap.bootStrap();
        modBus = BusBuilder.builder().build();
        try {
            for (Class<?> type : modClasses()) {
                // The annotation's Dist list and modid are ignored here, unlike FML, which
                // registers a subscriber only on the listed sides.
                if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribe(type);
                // Only an (IEventBus, ModContainer) constructor is tried here, unlike FML, which
                // also accepts other shapes such as one taking Dist.
                if (type.isAnnotationPresent(Mod.class))
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(type.getAnnotation(Mod.class).value(), modBus));
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        modBus.post(new NewRegistryEvent());
        for (Map.Entry<?, Registry<?>> registry : List.copyOf(BuiltInRegistries.ROOT.entrySet()))
            modBus.post(new RegisterEvent(registry.getValue().key(), registry.getValue()));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        // These client events are posted on every side here, unlike FML, which posts them only on
        // the client.
        modBus.post(new RegisterParticleProvidersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IOException("No META-INF/neoforge.mods.toml on the classpath");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.toString().contains("$")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                // The stand-in host is built into the same folder; it is not part of the mod.
                if (!name.matches("(net\\.minecraft|net\\.neoforged|com\\.mojang)\\..*"))
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    // NeoForge 21.1 sends a mod-bus event to the mod bus and every other to the game bus, whatever the annotation says.
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(method.getAnnotation(SubscribeEvent.class).priority(), false, (Class<Event>) event, e -> {
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    if (ex.getCause() instanceof RuntimeException cause) throw cause;
                    throw new IllegalStateException(ex);
                }
            });
        }
    }
}
