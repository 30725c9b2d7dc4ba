// Stand-in of Fabric Loader's Mixin bootstrap (a Java agent applying the mods' mixins as classes load) for running the mod here.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private Agent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        ServiceMixin.instrumentation = inst;
        MixinBootstrap.init();
        for (JsonObject mod : Mods.descriptions()) {
            for (String config : Mods.names(mod.get("mixins"), "config")) {
                Mixins.addConfiguration(config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        // The side is always CLIENT here, where Fabric Loader sets it from the environment it
        // launches, client or dedicated server.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        inst.addTransformer(new Agent(ServiceMixin.createTransformer()));
    }

    /** Passes a class of the game or a mod through Mixin; a failing mixin stops the JVM, as a crash of the game. */
    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || loader == null || loader == ClassLoader.getPlatformClassLoader()
                || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
            return result == bytes ? null : result;
        } catch (Throwable e) {
            System.err.println("Mixin failed on " + dotted);
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }
}
