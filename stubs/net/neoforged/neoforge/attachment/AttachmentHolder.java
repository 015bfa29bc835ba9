// Stand-in for the host.
package net.neoforged.neoforge.attachment;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> t.defaultValue.apply(this)); }

    // What the game does on respawn: serializable attachments marked copy-on-death go over through their NBT.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyAttachmentsOnDeath(AttachmentHolder from, HolderLookup.Provider provider) {
        from.attachments.forEach((type, value) -> {
            if (type.copyOnDeath && value instanceof INBTSerializable old) {
                INBTSerializable copy = (INBTSerializable) getData(type);
                copy.deserializeNBT(provider, (Tag) old.serializeNBT(provider));
            }
        });
    }
}
