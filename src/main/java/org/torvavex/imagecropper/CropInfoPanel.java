package org.torvavex.imagecropper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Provides additional information in relation to the cropping process.
 * 
 */
public class CropInfoPanel extends JPanel {
    
    /**
     * BorderLayout lets added content fill the panel.
     */
    public CropInfoPanel() {
        super(new BorderLayout());
    }

}
