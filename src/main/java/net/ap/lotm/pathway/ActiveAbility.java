/*
 * Ability that runs a stored action when activate is called and carries a cooldown value. The
 * server combo handler reads that value when it starts the cooldown.
 */
package net.ap.lotm.pathway;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

// Runs its action on both sides when its combo is entered.
public class ActiveAbility extends Ability {
    private final BiConsumer<Ability, LivingEntity> action;
    private final int cooldown;

    public ActiveAbility(BiConsumer<Ability, LivingEntity> action, int cooldown, String combo, Component name, Component description, AbilityTriggerTypes... triggerType) {
        super(combo);
        this.action = action;
        this.cooldown = cooldown;
    }

    public void activate(LivingEntity entity) {
        // The action receives this ability, so it can call the base helpers such as raycastEntity.
        action.accept(this, entity);
    }

    public int getCooldown() {
        return cooldown;
    }
}
