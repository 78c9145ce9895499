/*
 * A Swing combo box that passes on at most one action per dispatched input event. It does this by
 * comparing EventQueue's current event with the one recorded after the last firing.
 */
package org.torvavex.imagecropper.gui;

import java.awt.AWTEvent;
import java.awt.EventQueue;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The application's standard combo box. It fires one action for each input event: Swing fires
 * two when Enter in the editor changes the selection ("comboBoxChanged" and "comboBoxEdited"),
 * and only the first of them is passed on, also when its listener opened a modal dialog.
 */
public class DefaultComboBox extends JComboBox {

    private AWTEvent lastFiredFor;

    public DefaultComboBox(ComboBoxModel model) {
        super(model);
    }

    @Override
    protected void fireActionEvent() {
        AWTEvent current = EventQueue.getCurrentEvent();
        // Outside event dispatch the current event is null, so every call fires; within one Enter
        // key event the second call finds the recorded event and is dropped.
        if (current == null || current != lastFiredFor) {
            super.fireActionEvent();
            // A modal dialog dispatches events of its own; the second action follows the last.
            lastFiredFor = EventQueue.getCurrentEvent();
        }
    }

}
