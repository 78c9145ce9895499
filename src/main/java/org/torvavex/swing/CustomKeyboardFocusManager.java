package org.torvavex.swing;

import java.awt.DefaultKeyboardFocusManager;

/**
 * The application's keyboard focus manager.
 */
public class CustomKeyboardFocusManager extends DefaultKeyboardFocusManager {

}
