/*
 * A JButton restyled as a link: blue underlined HTML text, no border, content fill or focus ring,
 * and a hand cursor on hover.
 */
package org.torvavex.swing;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JButton;

/**
 * A button drawn as an underlined hyper link.
 */
public class LinkButton extends JButton {

    public LinkButton(String text) {
        super("<html><u>" + text + "</u></html>");
        setForeground(Color.BLUE);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

}
