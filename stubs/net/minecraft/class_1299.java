// Stand-in for the game's EntityType (class_1299): a spawn group and a way to create the entity.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public class class_1299<T extends class_1297> {
    /**
     * Each type here creates a bare class_1309, unlike the game's own entity class for each type.
     */
    public static final class_1299<class_1309> field_6046 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6051 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6079 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6084 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6123 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6137 = new class_1299<>(class_1311.field_6302, class_1309::new),
            field_6085 = new class_1299<>(class_1311.field_6294, class_1309::new),
            field_6132 = new class_1299<>(class_1311.field_6294, class_1309::new),
            field_6140 = new class_1299<>(class_1311.field_6294, class_1309::new);
    /** As in the game, the player type creates nothing. */
    public static final class_1299<class_3222> field_6097 = new class_1299<>(class_1311.field_17715, (t, w) -> null);
    public static final class_1299<class_1542> field_6052 = new class_1299<>(class_1311.field_17715, class_1542::new);

    private final class_1311 spawnGroup;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(class_1311 spawnGroup, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    /** Creates the entity at pos without adding it to the world. */
    public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason,
                         boolean alignPosition, boolean invertY) {
        T entity = factory.apply(this, world);
        if (entity != null) {
            // Only the position is applied, and reason, alignPosition and invertY are ignored,
            // whereas the game centres the entity and may raise it.
            entity.pos = pos;
            if (afterConsumer != null) afterConsumer.accept(entity);
        }
        return entity;
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    @Override
    public String toString() {
        return class_7923.name(class_1299.class, this);
    }
}
