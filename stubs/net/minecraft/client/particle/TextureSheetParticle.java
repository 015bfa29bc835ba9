// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected SpriteSet sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    /**
     * Stores all; game picks one randomly.
     */
    public void pickSprite(SpriteSet sprites) { this.sprite = sprites; }
}
