// Stand-in for the host.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import org.joml.Vector3f;

public class ExtraCodecs {
    public static final Codec<Vector3f> VECTOR3F = new Codec<>() {};
}
