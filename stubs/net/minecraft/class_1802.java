// Stand-in for the game's Items (class_1802): air and the items that the mod names.
package net.minecraft;

public final class class_1802 {
    /**
     * Only the items named here exist, so the item registry in class_7923 yields just these and
     * not the game's full list.
     */
    public static final class_1792 field_8162 = new class_1792(),
            field_8091 = new class_1792(), field_8406 = new class_1792(), field_8528 = new class_1792(),
            field_8062 = new class_1792(), field_8371 = new class_1792(), field_8475 = new class_1792(),
            field_8845 = new class_1792(), field_8825 = new class_1792(), field_8802 = new class_1792(),
            field_8556 = new class_1792(), field_22022 = new class_1792(), field_22025 = new class_1792(),
            field_8267 = new class_1792(), field_8577 = new class_1792(), field_8570 = new class_1792(),
            field_8370 = new class_1792(), field_8283 = new class_1792(), field_8873 = new class_1792(),
            field_8218 = new class_1792(), field_8313 = new class_1792(), field_8743 = new class_1792(),
            field_8523 = new class_1792(), field_8396 = new class_1792(), field_8660 = new class_1792(),
            field_8862 = new class_1792(), field_8678 = new class_1792(), field_8416 = new class_1792(),
            field_8753 = new class_1792(), field_8805 = new class_1792(), field_8058 = new class_1792(),
            field_8348 = new class_1792(), field_8285 = new class_1792(), field_22027 = new class_1792(),
            field_22028 = new class_1792(), field_22029 = new class_1792(), field_22030 = new class_1792(),
            field_8090 = new class_1792(), field_8255 = new class_1792(), field_8288 = new class_1792(),
            field_8547 = new class_1792(), field_8378 = new class_1792(), field_8884 = new class_1792(),
            field_8187 = new class_1792(), field_8600 = new class_1792(), field_8634 = new class_1792(),
            field_27070 = new class_1792(), field_49098 = new class_1792();

    private class_1802() {
    }
}
