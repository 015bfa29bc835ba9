/*
 * Implements a drinkable potion that moves its drinker to the sequence stored on the stack. A
 * right click starts a 40-tick drink. When it ends, finishUsingItem reads the stack's sequence id
 * and, for non-creative players, checks the pathway and the step. It then writes the new sequence
 * into the LOTM data attachment, syncs it to the server player's client, and hands back a stone
 * goblet. getPotion builds the stacks this flow expects, holding the id string, colour and name.
 */
package net.ap.lotm.item;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.ComponentRegistry;
import net.ap.lotm.register.ItemRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class LotmPotionItem extends Item {
    public LotmPotionItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.getItemInHand(pUsedHand);

        // The game counts down getUseDuration ticks and then calls finishUsingItem; consume marks
        // the hand use as handled without finishing it here.
        pPlayer.startUsingItem(pUsedHand);
        return InteractionResultHolder.consume(stack);
    }



    @Override
    public ItemStack finishUsingItem(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        // A stack without the SEQUENCE component falls back to "lotm:none". That is treated as an
        // empty potion: the stack comes back unchanged and no data is touched.
        String sequenceStr = pStack.getOrDefault(ComponentRegistry.SEQUENCE, "lotm:none");
        if(sequenceStr.equals("lotm:none")) return pStack;

        ILotmData attachment = pLivingEntity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        Sequence sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(sequenceStr));

        // Creative players skip both checks, so they can drink a potion from any pathway and at
        // any step.
        if(pLivingEntity instanceof Player player && !player.isCreative()) {
            // Pathways are compared by reference with !=, not with equals.
            if (attachment.getSequence().getPathway() != sequence.getPathway()) {
                // This method runs on both logical sides. Both sides reject the potion, but only
                // the server sends the chat message.
                if(!pLevel.isClientSide())
                    player.sendSystemMessage(Component.literal("Potion is not from your sequence!").withStyle(ChatFormatting.RED));
                return pStack;
            }

            // The target's sequence number must be exactly one less than the current one, e.g.
            // current 9 allows only a potion of sequence 8.
            if (attachment.getSequence().getSequence() - sequence.getSequence() != 1) {
                if(!pLevel.isClientSide())
                    player.sendSystemMessage(Component.literal("Potion must be 1 sequence above the current used sequence!").withStyle(ChatFormatting.RED));
                return pStack;
            }
        }

        // The attachment is changed on whichever side runs this. The server then sends the whole
        // serialized data to that player, so the client's copy matches.
        attachment.setSequence(sequence);
        if(pLivingEntity instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(attachment.serializeNBT(serverPlayer.registryAccess())));
        }
        // The returned stack takes the place of the potion in hand, so one goblet replaces the
        // potion, even in creative.
        return new ItemStack(ItemRegistry.STONE_GOBLET.get(), 1);

    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // At the standard 20 ticks per second, this is a two-second drink.
        return 40;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.DRINK;

    }

    /**
     * The SEQUENCE component stores the id as a string, which finishUsingItem later parses back.
     * The name is non-italic and takes the potion colour; for example, a sequence named "X"
     * produces "X Potion".
     */
    public static ItemStack getPotion(Sequence sequence) {
        ItemStack stack = new ItemStack(ItemRegistry.POTION.get());

        stack.set(ComponentRegistry.POTION_COLOR, sequence.getPotionColor());
        stack.set(ComponentRegistry.SEQUENCE, sequence.getId().toString());

        Component name = Component.literal(sequence.getName() + " Potion").setStyle(Style.EMPTY.withItalic(false).withColor(sequence.getPotionColor()));
        stack.set(DataComponents.CUSTOM_NAME, name);

        return stack;
    }
}
