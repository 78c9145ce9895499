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

}
