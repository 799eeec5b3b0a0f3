// Stand-in for the game's Registries (class_7923): the items of class_1802 and the types of class_1299.
package net.minecraft;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = () -> values(class_1802.class).stream().map(class_1792.class::cast);
    public static final class_7922<class_1299<?>> field_41177 = () -> values(class_1299.class).stream().map(v -> (class_1299<?>) v);

    private class_7923() {
    }

    /** The values of the holder's public static fields. */
    private static List<Object> values(Class<?> holder) {
        List<Object> values = new ArrayList<>();
        for (Field field : holder.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    values.add(field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    /** The name of the public static field of the holder that holds the value. */
    static String name(Class<?> holder, Object value) {
        for (Field field : holder.getFields()) {
            try {
                if (field.get(null) == value) return field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "?";
    }
}
