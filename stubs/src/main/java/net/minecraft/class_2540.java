// Stand-in of Minecraft's PacketByteBuf (class_2540) for running the mod here: bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteArrayOutputStream octets = new ByteArrayOutputStream();
    private final DataOutputStream sortie = new DataOutputStream(octets);
    private DataInputStream entree;

    private DataInputStream entree() {
        // The bytes are copied once, at the first read, so anything written after reading has
        // begun is never read back here; Minecraft's buffer, a Netty ByteBuf with separate read
        // and write indices, can read bytes written at any time.
        if (entree == null) entree = new DataInputStream(new ByteArrayInputStream(octets.toByteArray()));
        return entree;
    }

    private interface Ecriture {
        void faire() throws IOException;
    }

    private interface Lecture<T> {
        T faire() throws IOException;
    }

    private void ecrire(Ecriture e) {
        try {
            e.faire();
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
    }

    private <T> T lire(Lecture<T> l) {
        try {
            return l.faire();
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
    }

    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) {
            int o = (v & 0x7F) | 0x80;
            ecrire(() -> sortie.writeByte(o));
            v >>>= 7;
        }
        int fin = v;
        ecrire(() -> sortie.writeByte(fin));
        return this;
    }

    public int method_10816() {
        int v = 0;
        for (int i = 0; ; i += 7) {
            int o = lire(() -> entree().readUnsignedByte());
            v |= (o & 0x7F) << i;
            if ((o & 0x80) == 0) return v;
        }
    }

    public class_2540 writeBoolean(boolean v) {
        ecrire(() -> sortie.writeBoolean(v));
        return this;
    }

    public boolean readBoolean() {
        return lire(() -> entree().readBoolean());
    }

    public class_2540 writeFloat(float v) {
        ecrire(() -> sortie.writeFloat(v));
        return this;
    }

    public float readFloat() {
        return lire(() -> entree().readFloat());
    }

    public void ecrireTexte(String v) {
        ecrire(() -> sortie.writeUTF(v));
    }

    public String lireTexte() {
        return lire(() -> entree().readUTF());
    }

    public int taille() {
        return octets.size();
    }
}
