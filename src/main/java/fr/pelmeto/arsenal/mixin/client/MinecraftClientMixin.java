package fr.pelmeto.arsenal.mixin.client;

import fr.pelmeto.arsenal.client.ArsenalClient;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepte l'attaque du client pour laisser agir la main gauche ; l'attaque d'origine
 * est annulée lorsque la main gauche l'a prise en charge.
 */
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
	@Shadow(remap = false)
	protected int field_1771;

	@SuppressWarnings("unused")
	@Inject(method = "method_1536()Z", at = @At("HEAD"), cancellable = true, remap = false)
	private void arsenal$attaque(CallbackInfoReturnable<Boolean> returnable) {
		// Tant que le délai est actif, le comportement d'origine est conservé.
		if (this.field_1771 > 0) {
			// Returning without setting a value lets the original method run unchanged.
			return;
		}
		if (ArsenalClient.attaqueMainGauche((class_310) (Object) this)) {
			// Setting a value cancels the original method at its head, so the attack is not run
			// twice and the caller receives false.
			returnable.setReturnValue(false);
		}
	}
}
