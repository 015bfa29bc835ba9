// Stand-in for the host.
package net.minecraft.client.particle;

// The textures listed in a particle's assets/<ns>/particles/<name>.json.
public interface SpriteSet {
}
