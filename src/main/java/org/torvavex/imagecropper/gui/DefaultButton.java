/*
 * A JButton that takes its text, icon, enabled state and click handler from the given Action.
 */
package org.torvavex.imagecropper.gui;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * The application's standard button.
 */
public class DefaultButton extends JButton {

    public DefaultButton(Action action) {
        super(action);
    }

}
