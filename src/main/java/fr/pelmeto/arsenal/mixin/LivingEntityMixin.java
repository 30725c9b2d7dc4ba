package fr.pelmeto.arsenal.mixin;

import fr.pelmeto.arsenal.Combat;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Fait passer chaque montant de dégâts entrant par les bonus de l'arme (niveau, bonus, légendaire).
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @ModifyVariable(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), argsOnly = true, remap = false)
    private float arsenal$degats(float montant, class_1282 source) {
        return Combat.modifierDegats((class_1309) (Object) this, source, montant);
    }
}
