// Stand-in of Fabric API's ServerLivingEntityEvents for running the mod here (fired from class_1309.method_5643).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = Event.create(l -> (e, s, m) -> l.stream().allMatch(c -> c.allowDamage(e, s, m)));
    public static final Event<AfterDamage> AFTER_DAMAGE = Event.create(l -> (e, s, b, d, x) -> l.forEach(c -> c.afterDamage(e, s, b, d, x)));
    public static final Event<AllowDeath> ALLOW_DEATH = Event.create(l -> (e, s, m) -> l.stream().allMatch(c -> c.allowDeath(e, s, m)));
    public static final Event<AfterDeath> AFTER_DEATH = Event.create(l -> (e, s) -> l.forEach(c -> c.afterDeath(e, s)));

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }

    @FunctionalInterface
    public interface AfterDamage {
        void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
    }

    @FunctionalInterface
    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount);
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
