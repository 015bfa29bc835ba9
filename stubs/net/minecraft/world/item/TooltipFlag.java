// Stand-in for the host.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    enum Default implements TooltipFlag {
        NORMAL;

        @Override
        public boolean isAdvanced() { return false; }
    }
}
