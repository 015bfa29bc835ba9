/*
 * Declares the per-entity LOTM state that commands and other code read and change: pathway,
 * current sequence, string-keyed ability cooldowns, free-form ability data, sequence power and
 * divination values. Extending INBTSerializable over CompoundTag lets this state be saved and sent
 * to clients as NBT.
 */
package net.ap.lotm.data;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.Pathway;
import net.ap.lotm.pathway.Sequence;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public interface ILotmData extends INBTSerializable<CompoundTag> {
    void tick();

    void gen();

    void onRespawn();

    void onJoin();

    void setPathway(Pathway pathway);

    Pathway getPathway();

    void setSequence(Sequence sequence);

    Sequence getSequence();

    /**
     * In LotmData the time counts tick() calls, after which the previous sequence comes back.
     */
    void disableSequence(int time);

    void putCooldown(String abilityCombo, int cooldown);

    int getCooldown(String abilityCombo);

    boolean onCooldown(String abilityCombo);

    void resetCooldown(String abilityCombo);

    void resetCooldowns();

    void setAbilityData(CompoundTag data);

    CompoundTag getAbilityData();

    boolean hasAbility(Ability ability);

    void setSequencePower(int power);

    int getSequencePower();

    void strengthenSequencePower(int power, int time);

    void setDivinationStrength(int strength);

    int getDivinationStrength();

    void setAntiDivinationStrength(int strength);

    int getAntiDivinationStrength();

    void setActivatingDivination(boolean activate);

    boolean isActivatingDivination();
}
