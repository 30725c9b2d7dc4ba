// Stand-in of Fabric API's PayloadTypeRegistry for running the mod here: the codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends class_2540> {
    static PayloadTypeRegistry<class_9129> playC2S() {
        return Registres.C2S;
    }

    static PayloadTypeRegistry<class_9129> playS2C() {
        return Registres.S2C;
    }

    <T extends class_8710> class_8710.class_9154<T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** The payload as the other side reads it: encoded with its codec, then decoded. */
    class_8710 transmettre(class_8710 paquet);

    final class Registres implements PayloadTypeRegistry<class_9129> {
        static final Registres C2S = new Registres(), S2C = new Registres();
        private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9154<T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
            if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Packet type " + id + " is already registered!");
            return id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public class_8710 transmettre(class_8710 paquet) {
            // Fabric's PayloadTypeRegistry has no such method; this stub runs each sent payload
            // through its own codec, encoding and then decoding one buffer.
            class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(paquet.method_56479().comp_2242());
            if (codec == null) throw new IllegalArgumentException("Unregistered payload " + paquet.method_56479());
            class_9129 buf = new class_9129();
            codec.encode(buf, paquet);
            return codec.decode(buf);
        }
    }
}
