// Stand-in for the game's LivingEntity (class_1309): health, and death when it runs out.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private float health = 20.0f;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0) return false;
        // Subtracts the whole amount; the game first applies armour and invulnerability.
        health = Math.max(0, health - amount);
        if (health == 0) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            method_31472();
        }
        return true;
    }
}
