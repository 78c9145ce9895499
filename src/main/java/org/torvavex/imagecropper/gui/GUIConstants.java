/*
 * Holds a shared default widget height used by the GUI.
 */
package org.torvavex.imagecropper.gui;

public final class GUIConstants {

    public static int DEFAULT_WIDGET_HEIGHT = 25;

}
