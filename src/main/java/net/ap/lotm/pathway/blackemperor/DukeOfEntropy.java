/*
 * Defines sequence 2, Duke of Entropy, which takes its pathway and abilities from
 * BaronOfCorruption and adds none of its own.
 */
package net.ap.lotm.pathway.blackemperor;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class DukeOfEntropy {
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(2)
            .setId("duke_of_entropy")
            .setName("Duke of Entropy")
            .setPotionColor(-14806992)
            .copySequence(BaronOfCorruption.INSTANCE.get())
            .build();
}
