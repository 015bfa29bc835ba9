// Stand-in for the host.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item SUGAR = register("sugar");
    public static final Item WHEAT = register("wheat");
    public static final Item APPLE = register("apple");
    public static final Item CARROT = register("carrot");
    public static final Item FEATHER = register("feather");
    public static final Item STRING = register("string");
    public static final Item BONE = register("bone");
    public static final Item EGG = register("egg");
    public static final Item KELP = register("kelp");
    public static final Item POPPY = register("poppy");
    public static final Item SPIDER_EYE = register("spider_eye");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item REDSTONE = register("redstone");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item INK_SAC = register("ink_sac");
    public static final Item HONEY_BOTTLE = register("honey_bottle");
    public static final Item GLISTERING_MELON_SLICE = register("glistering_melon_slice");
    public static final Item MAGMA_CREAM = register("magma_cream");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item RABBIT_FOOT = register("rabbit_foot");
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane");
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye");
    public static final Item GOLDEN_CARROT = register("golden_carrot");
    public static final Item PRISMARINE_CRYSTALS = register("prismarine_crystals");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item EMERALD = register("emerald");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item DRAGON_BREATH = register("dragon_breath");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item ECHO_SHARD = register("echo_shard");
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea");
    public static final Item NAUTILUS_SHELL = register("nautilus_shell");
    public static final Item SHULKER_SHELL = register("shulker_shell");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");

    /**
     * Each item gets default properties, a stack limit of 64 and nothing else, unlike the game,
     * where for example eggs, ender pearls and honey bottles stack to 16, a totem stacks to 1, and
     * foods such as apple, carrot and honey bottle carry food properties.
     */
    private static Item register(String name) { return Registry.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties())); }
}
