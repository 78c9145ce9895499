/*
 * A JPanel given its layout manager at construction; callers add the labels and text fields it
 * holds.
 */
package org.torvavex.imagecropper.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel that holds a group of labelled text fields.
 */
public class TextFieldPanel extends JPanel {

    public TextFieldPanel(LayoutManager layout) {
        super(layout);
    }

}
