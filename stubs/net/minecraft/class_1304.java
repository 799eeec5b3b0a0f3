// Stand-in for the game's EquipmentSlot (class_1304): feet, head, offhand, legs, chest.
package net.minecraft;

public enum class_1304 {
    field_6166, field_6169, field_6171, field_6172, field_6174
}
