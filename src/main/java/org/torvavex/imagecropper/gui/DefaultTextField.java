package org.torvavex.imagecropper.gui;

import javax.swing.JTextField;

/**
 * The application's standard text field.
 */
public class DefaultTextField extends JTextField {

}
