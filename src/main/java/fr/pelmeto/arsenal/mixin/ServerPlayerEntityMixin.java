/*
 * Injects at the start of a boolean method of class_3222 that takes another class_1657, returning
 * true early when Duels.adversaires reports both as opponents; otherwise the original body runs
 * unchanged.
 */
package fr.pelmeto.arsenal.mixin;

import fr.pelmeto.arsenal.Duels;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Force le résultat à vrai lorsque les deux joueurs sont adversaires dans un duel.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
	@SuppressWarnings({ "ConstantConditions", "UnresolvedMixinReference" })
	@Inject(method = "method_7256(Lnet/minecraft/class_1657;)Z", at = @At("HEAD"), cancellable = true, remap = false)
	private void arsenal$duel(class_1657 autre,
							  CallbackInfoReturnable<Boolean> returnable) {
		// The cast through Object passes the mixin instance as class_1657, which the mixin class
		// is not at compile time.
		if (Duels.adversaires((class_1657) (Object) this, autre)) {
			// Allowed by cancellable = true; this skips the original body.
			returnable.setReturnValue(true);
		}
	}
}
