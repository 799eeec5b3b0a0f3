// Stand-in for the game's Blocks (class_2246): the blocks that the mod names, one log and one leaves.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10340 = new class_2248(), field_10566 = new class_2248(),
            field_10445 = new class_2248(), field_10102 = new class_2248(), field_10255 = new class_2248(),
            field_9979 = new class_2248(), field_10460 = new class_2248(), field_10491 = new class_2248(),
            field_10540 = new class_2248(), field_10418 = new class_2248(), field_10212 = new class_2248(),
            field_10571 = new class_2248(), field_29219 = new class_2248(), field_29027 = new class_2248(),
            field_29026 = new class_2248(), field_46282 = new class_2248(),
            field_10431 = new class_2248(class_3481.field_15475), field_10503 = new class_2248(class_3481.field_15503);

    private class_2246() {
    }
}
