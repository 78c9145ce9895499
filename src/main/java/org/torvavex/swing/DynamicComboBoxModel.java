/*
 * A DefaultComboBoxModel built on a Vector, whose addElement keeps the newest entry first.
 */
package org.torvavex.swing;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model over a list that grows as entries are added.
 */
public class DynamicComboBoxModel extends DefaultComboBoxModel {

    public DynamicComboBoxModel(Vector items) {
        super(items);
    }

    /**
     * Puts a new entry first, like the most-recent-first history it lists. Unlike
     * DefaultComboBoxModel it leaves the selection alone, so the combo box fires no action.
     */
    @Override
    public void addElement(Object element) {
        // An entry already listed is ignored, so the list holds no duplicates and a repeated entry
        // keeps its place.
        if (getIndexOf(element) < 0) {
            insertElementAt(element, 0);
        }
    }

}
