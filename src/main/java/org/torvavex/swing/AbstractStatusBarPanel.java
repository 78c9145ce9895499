/*
 * Builds a one-row GridBagLayout status bar. Subclasses add slots by index and later set label
 * text through that index; each slot's column equals its index and its height is the bar's.
 */
package org.torvavex.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A status bar of numbered slots laid side by side in index order. Each slot has a width and a
 * fixed height; resizable slots share the width left over.
 */
public abstract class AbstractStatusBarPanel extends JPanel {

    private final int height;
    /**
     * Maps a slot index to its component so getLabel can reach it; adding again at a used index
     * replaces the map entry.
     */
    private final Map<Integer, Component> slots = new HashMap<Integer, Component>();

    public AbstractStatusBarPanel(int height) {
        super(new GridBagLayout());
        this.height = height;
    }

    protected void addLabel(int index, int width, boolean resizable) {
        JLabel label = new JLabel();
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(0, 3, 0, 3)));
        addComponent(label, index, width, resizable);
    }

    protected void addComponent(JComponent component, int index, int width, boolean resizable) {
        Dimension size = new Dimension(width, height);
        // Preferred and minimum size are both set, so a slot never shrinks below its width and
        // spare width comes only through weightx.
        component.setPreferredSize(size);
        component.setMinimumSize(size);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = index;
        // GridBagLayout splits spare width by weight: two resizable slots and 100 spare pixels
        // widen each by 50, and fixed slots get none.
        gbc.weightx = resizable ? 1.0 : 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        // A 2-pixel gap before every slot but the one at index 0.
        gbc.insets.left = index == 0 ? 0 : 2;
        slots.put(index, component);
        add(component, gbc);
    }

    protected JLabel getLabel(int index) {
        // The slot must hold a JLabel, else the cast throws ClassCastException; an unused index
        // returns null.
        return (JLabel) slots.get(index);
    }

    protected void setLabelText(int index, String text) {
        getLabel(index).setText(text);
    }

}
