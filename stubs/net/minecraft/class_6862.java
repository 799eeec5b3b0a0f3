// Stand-in for the game's TagKey (class_6862): a named tag of blocks.
package net.minecraft;

public record class_6862<T>(String id) {
}
