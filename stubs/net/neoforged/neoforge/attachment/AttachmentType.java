// Stand-in for the host.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;

import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    final Function<IAttachmentHolder, T> defaultValue;
    final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <S extends INBTSerializable<?>> Builder<S> serializable(Function<IAttachmentHolder, S> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
