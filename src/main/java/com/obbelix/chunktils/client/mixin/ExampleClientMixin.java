/*
 * Injects an empty callback at the head of class_310's method_1514, so the hook runs on the client
 * before that method's own code but changes nothing.
 */
package com.obbelix.chunktils.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
  @Inject(at = @At("HEAD"), method = "method_1514")
  private void init(CallbackInfo info) {

  }
}
