// Stand-in for the game's DefaultedRegistry (class_7922).
package net.minecraft;

import java.util.stream.Stream;

public interface class_7922<T> {
    Stream<T> method_10220();
}
