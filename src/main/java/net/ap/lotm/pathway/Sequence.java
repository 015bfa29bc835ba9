/*
 * Describes one rank of a pathway: its fixed number, an id in the "lotm" namespace, a display
 * name, a potion colour, a pathway and an insertion-ordered map from combo string to ability.
 * Instances come only from the nested Builder, which fills in one object and hands it out through
 * a supplier. The four on* hooks do nothing here.
 */
package net.ap.lotm.pathway;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// Lower numbers are stronger; abilities are keyed by combo.
public class Sequence {
    private final int sequence;
    private ResourceLocation id;
    private String name;
    private int potionColor;
    private Pathway pathway;
    /**
     * Putting a combo that is already present replaces its ability but keeps the combo's first
     * place in iteration order.
     */
    private final Map<String, Ability> abilities = new LinkedHashMap<>();

    private Sequence(int sequence) {
        this.sequence = sequence;
    }

    public ResourceLocation getId() { return id; }
    public String getName() { return name; }
    public int getPotionColor() { return potionColor; }
    public int getSequence() { return sequence; }
    public Pathway getPathway() { return pathway; }
    /**
     * Returns the live map, so changes made through it change this sequence.
     */
    public Map<String, Ability> getAbilities() { return abilities; }

    public void onGain(LivingEntity entity) {}
    public void onLoss(LivingEntity entity) {}
    public void onJoin(LivingEntity entity) {}
    public void onRespawn(Player player) {}

    public static class Builder {
        private final Sequence built;

        public Builder(int sequence) {
            built = new Sequence(sequence);
        }

        /**
         * The namespace is fixed, so setId("briber") yields lotm:briber.
         */
        public Builder setId(String id) { built.id = ResourceLocation.fromNamespaceAndPath("lotm", id); return this; }
        public Builder setName(String name) { built.name = name; return this; }
        public Builder setPotionColor(int potionColor) { built.potionColor = potionColor; return this; }
        public Builder setPathway(Pathway pathway) { built.pathway = pathway; return this; }

        // Takes over the abilities and pathway of the sequence below.
        public Builder copySequence(Sequence sequence) {
            // This overwrites the pathway, so a setPathway made before this call is lost; the id,
            // name and colour are not copied.
            built.pathway = sequence.pathway;
            built.abilities.putAll(sequence.abilities);
            return this;
        }

        public Builder addAbility(Ability ability) {
            built.abilities.put(ability.getCombo(), ability);
            return this;
        }

        public Supplier<Sequence> build() {
            // Every get() returns the same object, and setters called after build() still change
            // it.
            return () -> built;
        }
    }
}
