// Stand-in for the game's SyncedClientOptions (class_8791): the client's language.
package net.minecraft;

public record class_8791(String comp_1951) {
}
