// Stand-in for the game's ScoreAccess (class_9014).
package net.minecraft;

public interface class_9014 {
    void method_55410(int score);

    void method_55411(class_2561 text);

    void method_55415();
}
