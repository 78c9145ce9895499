/*
 * Reads look-and-feel colours from UIManager, so the value follows whichever look and feel is
 * installed at the time of the call.
 */
package org.torvavex.swing.plaf;

import java.awt.Color;

import javax.swing.UIManager;

public class UIUtils {

    private UIUtils() {
    }

    /**
     * The colour the current look and feel draws control borders in.
     */
    public static Color getDefaultBorderColour() {
        return UIManager.getColor("controlShadow");
    }

}
