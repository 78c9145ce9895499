/*
 * Lays out the main window's content. The directory chooser runs along the top. Below it, a
 * vertical split holds the log pane at the bottom and, above it, a horizontal split of image
 * options on the left and the image view on the right. The three child panels are kept in fields
 * so a controller can wire them together through the getters.
 */
package org.torvavex.imagecropper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.swing.FlatSplitPane;

/**
 * Base container panel for all panels in the image cropper application.
 *
 */
public class ImageCropperBasePanel extends JPanel {

    private ImageViewBasePanel imageViewBasePanel;
    private DirectorySelectionPanel directorySelectionPanel;
    private ImageOptionsPanel imageOptionsPanel;
    
    public ImageCropperBasePanel() {
        super(new BorderLayout());
        init();
    }
    
    private void init() {
        
        directorySelectionPanel = new DirectorySelectionPanel();
        imageViewBasePanel = new ImageViewBasePanel();
        imageOptionsPanel = new ImageOptionsPanel();
        
        JScrollPane logScroller = new JScrollPane(GUIUtilities.getLogPane());
        // Only the log's height is forced to 100 pixels; its width stays as computed.
        logScroller.setPreferredSize(new Dimension(
                logScroller.getPreferredSize().width, 100));
        
        FlatSplitPane leftRightSplitPane = 
            new FlatSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        leftRightSplitPane.setDividerSize(4);
        leftRightSplitPane.setLeftComponent(imageOptionsPanel);
        leftRightSplitPane.setRightComponent(imageViewBasePanel);
        
        FlatSplitPane topBottomSplitPane = 
            new FlatSplitPane(JSplitPane.VERTICAL_SPLIT);
        topBottomSplitPane.setDividerSize(4);
        topBottomSplitPane.setTopComponent(leftRightSplitPane);
        topBottomSplitPane.setBottomComponent(logScroller);
        topBottomSplitPane.setDividerLocation(.4d);
        // Resize weight 1 gives all extra height to the upper image area, so the log keeps its
        // size when the window grows.
        topBottomSplitPane.setResizeWeight(1);
        
        setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 2));

        add(directorySelectionPanel, BorderLayout.NORTH);
        add(topBottomSplitPane, BorderLayout.CENTER);
        
        // Preferred size of 800x400 for the whole content area.
        setPreferredSize(new Dimension(800, 400));
        // This border replaces the one set above, so the panel ends with a 5-pixel margin on every
        // side.
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
    }

    public ImageOptionsPanel getImageOptionsPanel() {
        return imageOptionsPanel;
    }

    public ImageViewBasePanel getImageViewBasePanel() {
        return imageViewBasePanel;
    }

    public DirectorySelectionPanel getDirectorySelectionPanel() {
        return directorySelectionPanel;
    }
    
}
