/*
 * Holds the LOTM state of one living entity and advances it on each tick() call. On each call,
 * cooldowns count down and fire an off-cooldown hook when they expire, a temporary power buff runs
 * out back to power 1, the current sequence's abilities tick, and a temporary sequence loss is
 * undone when its timer ends. Sequence changes go through setSequence so that the loss and gain
 * hooks fire in order. serializeNBT and deserializeNBT map the state to a CompoundTag with fixed
 * keys; gen and the commands send that tag to a player's client in a sync packet.
 */
package net.ap.lotm.data;

import java.util.HashMap;
import java.util.Map;

import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.Pathway;
import net.ap.lotm.pathway.PathwayRegistry;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.UnknownNullability;

public class LotmData implements ILotmData {
    private final LivingEntity entity;
    private boolean initialized;
    private Pathway pathway;
    private Sequence sequence;
    /**
     * The sequence to restore when sequenceLossTimer reaches zero; it only matters while that
     * timer is positive.
     */
    private Sequence previousSequence;
    private int sequenceLossTimer;
    private int sequencePower = 1;
    /**
     * A positive value means a buff is running, zero means the next tick resets power to 1, and -1
     * means idle. The field starts at 0, so the first tick sets power to 1 and the timer to -1.
     */
    private int sequencePowerBuffTimer = 0;
    private int divinationStrength = 1;
    private int antiDivinationStrength = 1;
    private boolean activatingDivination = false;
    /**
     * Remaining ticks for each ability key. A key counts as on cooldown for as long as it is
     * present.
     */
    private HashMap<String, Integer> cooldowns = new HashMap<>();
    private CompoundTag abilityData = new CompoundTag();

    public LotmData(LivingEntity entity) {
        this.entity = entity;
    }

    @Override
    public void tick() {
        // On the first tick, gen marks the data initialized and syncs it. Loaded data whose init
        // flag was saved as true skips this step.
        if (!initialized) {
            initialized = true;
            gen();
        }

        if (sequence != null) {
            // The loop walks a copy of the keys because entries are removed inside it, and
            // removing from the live map during iteration would break it. For example, an entry at
            // 1 drops to 0, the matching ability's offCooldown runs, and the key is removed; a key
            // with no ability in the current sequence is removed without any hook.
            for (String ability : new HashMap<>(cooldowns).keySet()) {
                cooldowns.put(ability, cooldowns.get(ability) - 1);

                if (cooldowns.get(ability) <= 0) {
                    Ability expired = sequence.getAbilities().get(ability);
                    if (expired != null) expired.offCooldown(entity);
                    cooldowns.remove(ability);
                }
            }
        }

        // Count the power buff down; once it hits zero, power falls back to 1
        if (sequencePowerBuffTimer > 0) sequencePowerBuffTimer--;
        else if (sequencePowerBuffTimer == 0) {
            // For example, strengthenSequencePower(2, 100) from power 1 with the timer at -1 gives
            // power 3 and a timer of 99. After 99 ticks the timer is 0; the next tick sets power
            // to 1 and parks the timer at -1, so this reset runs only once.
            sequencePower = 1;
            sequencePowerBuffTimer = -1;
        }

        if (sequence != null)
            for (Map.Entry<String, Ability> ability : sequence.getAbilities().entrySet())
                ability.getValue().tick(entity);

        if (sequenceLossTimer > 0) {
            sequenceLossTimer--;
            if (sequenceLossTimer == 0) {
                // The restore goes through setSequence, so the NONE placeholder gets its loss hook
                // and the saved sequence gets its gain hook.
                setSequence(previousSequence);
                previousSequence = null;
            }
        }
    }

    @Override
    public void gen() {
        initialized = true;

        if (entity instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(serializeNBT(player.registryAccess())));
        }
    }

    @Override
    public void onRespawn() {
        if (sequence == null) return;
        if (entity instanceof Player player) sequence.onRespawn(player);
    }

    @Override
    public void onJoin() {
        if (sequence == null) return;

        sequence.onJoin(entity);
    }

    @Override
    public void setPathway(Pathway pathway) {
        this.pathway = pathway;
    }

    @Override
    public Pathway getPathway() {
        return pathway;
    }

    @Override
    public void setSequence(Sequence sequence) {
        // Order matters here: the old sequence's onLoss runs before the field changes, and the new
        // sequence's onGain runs after. A null on either side skips that hook, and setting the
        // same sequence again runs both hooks.
        if (this.sequence != null) this.sequence.onLoss(entity);
        this.sequence = sequence;
        if (this.sequence != null) this.sequence.onGain(entity);
    }

    @Override
    public Sequence getSequence() {
        // Callers never get null here, because an unset sequence reads as the NONE entry. The
        // field itself stays null, so serializeNBT writes no sequence key.
        if (sequence == null) return SequenceRegistry.NONE.get();
        return sequence;
    }

    @Override
    public void disableSequence(int time) {
        // A second call during a loss only extends the timer and keeps the sequence saved by the
        // first call, so NONE is never saved as the previous sequence. For example,
        // disableSequence(100) followed 40 ticks later by disableSequence(50) leaves 110 ticks and
        // the original sequence.
        if (sequenceLossTimer > 0) {
            sequenceLossTimer += time;
            return;
        }
        previousSequence = sequence;
        sequenceLossTimer = time;
        setSequence(SequenceRegistry.NONE.get());
    }

    @Override
    public void putCooldown(String abilityCombo, int cooldown) {
        cooldowns.put(abilityCombo, cooldown);
    }

    @Override
    public int getCooldown(String abilityCombo) {
        // The key must be on cooldown before calling this: for an absent key the map returns null,
        // and unboxing null to int throws.
        return cooldowns.get(abilityCombo);
    }

    @Override
    public boolean onCooldown(String abilityCombo) {
        return cooldowns.containsKey(abilityCombo);
    }

    @Override
    public void resetCooldown(String abilityCombo) {
        if (!onCooldown(abilityCombo)) return;
        cooldowns.remove(abilityCombo);
    }

    @Override
    public void resetCooldowns() {
        cooldowns.clear();
    }

    @Override
    public void setAbilityData(CompoundTag data) {
        // The given tag is stored as is, and getAbilityData returns that same object, so changes
        // made through either one alter this entity's data.
        this.abilityData = data;
    }

    @Override
    public CompoundTag getAbilityData() {
        return abilityData;
    }

    @Override
    public boolean hasAbility(Ability ability) {
        if (sequence == null) return false;
        return sequence.getAbilities().containsValue(ability);
    }

    @Override
    public void setSequencePower(int power) {
        this.sequencePower = power;
    }

    @Override
    public int getSequencePower() {
        return this.sequencePower;
    }

    @Override
    public void strengthenSequencePower(int power, int time) {
        this.sequencePower += power;
        this.sequencePowerBuffTimer += time;
    }

    @Override
    public void setDivinationStrength(int strength) {
        this.divinationStrength = strength;
    }

    @Override
    public int getDivinationStrength() {
        return this.divinationStrength;
    }

    @Override
    public void setAntiDivinationStrength(int strength) {
        this.antiDivinationStrength = strength;
    }

    @Override
    public int getAntiDivinationStrength() {
        return this.antiDivinationStrength;
    }

    @Override
    public void setActivatingDivination(boolean activate) {
        this.activatingDivination = activate;
    }

    @Override
    public boolean isActivatingDivination() {
        return activatingDivination;
    }


    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();

        tag.putBoolean("init", initialized);

        // Pathway and sequence are stored as registry id strings and left out when null;
        // deserializeNBT reads a missing key back as null.
        if (pathway != null)
            tag.putString("pathway", PathwayRegistry.PATHWAY_REGISTRY.getKey(pathway).toString());
        if (sequence != null)
            tag.putString("sequence", SequenceRegistry.SEQUENCE_REGISTRY.getKey(sequence).toString());

        tag.putInt("sequence_power", sequencePower);
        tag.putInt("sequence_power_timer", sequencePowerBuffTimer);
        tag.putInt("divination_strength", divinationStrength);
        tag.putInt("anti_divination_strength", antiDivinationStrength);

        // An empty map writes no list at all. deserializeNBT still reads this as "no cooldowns",
        // because it clears the map before reading.
        if (!cooldowns.isEmpty()) {
            ListTag cooldownsList = new ListTag();

            for (String combo : cooldowns.keySet()) {
                int cooldown = cooldowns.get(combo);
                CompoundTag cooldownTag = new CompoundTag();
                cooldownTag.putString("combo", combo);
                cooldownTag.putInt("cooldown", cooldown);
                cooldownsList.add(cooldownTag);
            }

            tag.put("cooldowns", cooldownsList);
        }

        if (!abilityData.isEmpty()) tag.put("ability_data", abilityData);

        // Both keys are written only while a loss is running with a saved sequence, and reading
        // requires both of them.
        if (sequenceLossTimer > 0 && previousSequence != null) {
            tag.putInt("sequence_loss_timer", sequenceLossTimer);
            tag.putString("previous_sequence", SequenceRegistry.SEQUENCE_REGISTRY.getKey(previousSequence).toString());
        }

        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Fields are assigned directly rather than through setSequence, so loading runs no gain or
        // loss hooks.
        initialized = tag.getBoolean("init");

        if (tag.contains("pathway"))
            pathway = PathwayRegistry.PATHWAY_REGISTRY.get(ResourceLocation.parse(tag.getString("pathway")));
        else pathway = null;
        if (tag.contains("sequence"))
            sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(tag.getString("sequence")));
        else sequence = null;

        // When one of these numeric keys is absent, the current field value stays as it is,
        // whereas pathway and sequence reset to null.
        if (tag.contains("sequence_power")) sequencePower = tag.getInt("sequence_power");
        if (tag.contains("sequence_power_timer")) sequencePowerBuffTimer = tag.getInt("sequence_power_timer");
        if (tag.contains("divination_strength")) divinationStrength = tag.getInt("divination_strength");
        if (tag.contains("anti_divination_strength")) antiDivinationStrength = tag.getInt("anti_divination_strength");

        cooldowns.clear();
        if (tag.contains("cooldowns")) {
            // Entries that are not compound tags are skipped.
            ListTag cooldownsList = tag.getList("cooldowns", Tag.TAG_COMPOUND);

            for (int i = 0; i < cooldownsList.size(); i++) {
                CompoundTag cooldownTag = cooldownsList.getCompound(i);
                int cooldown = cooldownTag.getInt("cooldown");
                String combo = cooldownTag.getString("combo");
                cooldowns.put(combo, cooldown);
            }
        }

        // A missing ability_data key keeps the existing tag instead of clearing it. The loss timer
        // fields likewise stay unchanged when either of their keys is missing.
        if (tag.contains("ability_data")) abilityData = tag.getCompound("ability_data");

        if (tag.contains("sequence_loss_timer") && tag.contains("previous_sequence")) {
            sequenceLossTimer = tag.getInt("sequence_loss_timer");
            previousSequence = SequenceRegistry.SEQUENCE_REGISTRY.get(ResourceLocation.parse(tag.getString("previous_sequence")));
        }
    }
}
