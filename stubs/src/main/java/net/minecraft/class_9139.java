// Stand-in of Minecraft's PacketCodec (class_9139) for running the mod here.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;

/**
 * Builds codecs from an encoder and a decoder; the tuple factories write fields in argument order,
 * then read them back in that order before calling the combining function.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V valeur);

    static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encodeur, Function<B, V> decodeur) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decodeur.apply(buf);
            }

            @Override
            public void encode(B buf, V valeur) {
                encodeur.accept(valeur, buf);
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> vers) {
        return method_56438((v, b) -> c1.encode(b, f1.apply(v)), b -> vers.apply(c1.decode(b)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                        class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> vers) {
        return method_56438((v, b) -> {
            c1.encode(b, f1.apply(v));
            c2.encode(b, f2.apply(v));
        }, b -> vers.apply(c1.decode(b), c2.decode(b)));
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                            class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                            class_9139<? super B, T3> c3, Function<C, T3> f3, Function3<T1, T2, T3, C> vers) {
        return method_56438((v, b) -> {
            c1.encode(b, f1.apply(v));
            c2.encode(b, f2.apply(v));
            c3.encode(b, f3.apply(v));
        }, b -> vers.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
    }
}
