// Stand-in of the game's screen output for running the mod here: draws the GUI into a PNG with java.awt.
package standin;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_332;
import net.minecraft.class_374;
import net.minecraft.class_437;

public final class Image {
    /** The GUI is 427 x 240 GUI pixels, drawn at scale 2. */
    public static final int LARGEUR = 427, HAUTEUR = 240, ECHELLE = 2;

    private Image() {
    }

    /** Draws the open screen (or none) then the toasts into {@code png}; returns the texts drawn, in order. */
    public static List<String> capturer(class_437 ecran, class_374 toasts, int sourisX, int sourisY, Path png) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(LARGEUR * ECHELLE, HAUTEUR * ECHELLE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The world behind the GUI is not drawn: a plain sky colour stands for it.
        g.setColor(new java.awt.Color(0x78A7FF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(ECHELLE, ECHELLE);
        List<String> textes = new ArrayList<>();
        class_332 contexte = new class_332(g, LARGEUR, HAUTEUR, textes);
        if (ecran != null) ecran.method_25394(contexte, sourisX, sourisY, 0f);
        toasts.dessiner(contexte, System.currentTimeMillis());
        g.dispose();
        try {
            ImageIO.write(image, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return textes;
    }
}
