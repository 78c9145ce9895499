/*
 * Loads icons through this class's class loader, so paths are relative to the class-path root and
 * take no leading slash.
 */
package org.torvavex.swing.util;

import javax.swing.ImageIcon;

public class IconUtilities {

    private IconUtilities() {
    }

    /**
     * Loads an icon from a class-path resource path such as "org/app/icons/a.png".
     */
    public static ImageIcon loadIcon(String path) {
        return new ImageIcon(IconUtilities.class.getClassLoader().getResource(path));
    }

}
