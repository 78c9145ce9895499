/*
 * Application entry point. It loads the bundled system and default properties, builds the user
 * properties, and then loads user settings with the defaults passed in. All of this happens before
 * any component is built. It then installs a custom keyboard focus manager and builds the main
 * window. The window holds the menu, the base panel wired to its controller, and the status bar.
 * Closing it exits the JVM.
 */
package org.torvavex.imagecropper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;

import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.imagecropper.util.SystemResources;
import org.torvavex.swing.CustomKeyboardFocusManager;
import org.torvavex.util.SystemProperties;

public class ImageCropper {
    
    /**
     * Static so getApplicationFrame can reach it. It stays null until the constructor has run.
     */
    private static JFrame frame;
    
    public ImageCropper() {
        
        SystemProperties.loadPropertiesResource("system", 
                "org/torvavex/imagecropper/system.properties");
        SystemProperties.loadPropertiesResource("defaults", 
                "org/torvavex/imagecropper/default.properties");
        SystemResources.buildUserProperties();
        
        Properties defaults = SystemProperties.getProperties("defaults");
        SystemProperties.loadProperties("user", 
                SystemResources.getUserSettingsFilePath(), defaults);
        
        try {
            CustomKeyboardFocusManager keyBoardFocusManager = 
                new CustomKeyboardFocusManager();
            keyBoardFocusManager.setDefaultFocusTraversalPolicy(
                    new LayoutFocusTraversalPolicy());
            // If a security manager refuses the swap, the error is printed and the default focus
            // manager stays in place.
            KeyboardFocusManager.setCurrentKeyboardFocusManager(
                    keyBoardFocusManager);            
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        
        frame = new JFrame("Image Cropper");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setJMenuBar(new MainMenu());
        
        ImageCropperBasePanel imageCropperBasePanel = new ImageCropperBasePanel();
        // The controller registers itself with the panel's parts in its own constructor, so no
        // reference to it has to be kept here.
        new ImageCroppingController(imageCropperBasePanel);
        
        Container container = frame.getContentPane();
        container.setLayout(new BorderLayout());
        container.add(imageCropperBasePanel, BorderLayout.CENTER);
        container.add(GUIUtilities.getStatusBarPanel(), BorderLayout.SOUTH);
        
        frame.setSize(950, 750);
        frame.setVisible(true);
    }
    
    public static JFrame getApplicationFrame() {
        return frame;
    }
    
    public static void main(String[] args) {
        new ImageCropper();
    }
    
}
