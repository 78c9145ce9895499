package org.torvavex.imagecropper.gui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The application's standard combo box.
 */
public class DefaultComboBox extends JComboBox {

    public DefaultComboBox(ComboBoxModel model) {
        super(model);
    }

}
