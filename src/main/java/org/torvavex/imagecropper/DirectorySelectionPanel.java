/*
 * Panel for choosing the image directory: a label, an editable combo box of past directories, and
 * a Browse button. A typed path must exist and be a directory before listeners hear of it. A path
 * picked in the chooser is added to the combo history and passed on directly. Listeners are called
 * on the current thread in registration order. Each call gets an event holding the absolute path.
 */
package org.torvavex.imagecropper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.torvavex.imagecropper.gui.DefaultButton;
import org.torvavex.imagecropper.gui.DefaultComboBox;
import org.torvavex.imagecropper.gui.GUIConstants;
import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.imagecropper.util.SystemResources;
import org.torvavex.swing.DynamicComboBoxModel;

/**
 * A panel for navigating and selecting an image directory.
 * 
 */
public class DirectorySelectionPanel extends JPanel {

    /**
     * Created on the first registration. While it is null, fireImageDirectoryChanged does nothing.
     */
    private List<ImageDirectoryChangedListener> listeners;
    
    private final JComboBox folderNameField;
    private DynamicComboBoxModel folderNameModel;
    
    public DirectorySelectionPanel() {
        super(new GridBagLayout());        
        BrowseForFolderAction action = new BrowseForFolderAction();
        // The combo's choices start from the stored directory history, and Browse adds new entries
        // to the same model.
        folderNameModel = new DynamicComboBoxModel(
                SystemResources.getSearchQueryHistory());
        folderNameField = new DefaultComboBox(folderNameModel);
        folderNameField.setEditable(true);
        // Fires when the user selects or commits an entry. An invalid path shows an error and
        // notifies no one.
        folderNameField.addActionListener(folderNameFieldActionListener());
        JButton button = new DefaultButton(action);
        GridBagConstraints gbc = new GridBagConstraints();
        // These constraints are reused for all three cells. Anchor and insets.bottom 10 hold
        // throughout, and later changes carry forward, so the button keeps top 10 and left 5 from
        // the field.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets.top = 13;
        gbc.insets.left = 2;
        gbc.insets.bottom = 10;
        gbc.gridy = 0;
        gbc.gridx = 0;
        add(new JLabel("Directory:"), gbc);
        gbc.gridx++;
        gbc.insets.top = 10;
        gbc.insets.left = 5;
        // Only the field takes extra width and fills horizontally. ipady 5 makes it 5 pixels
        // taller than its natural height.
        gbc.weightx = 1.0;
        gbc.ipady = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(folderNameField, gbc);
        gbc.gridx++;
        // Resets the field's weight, padding and fill so the button keeps its natural size at the
        // right edge.
        gbc.weightx = 0;
        gbc.insets.right = 2;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.NONE;
        add(button, gbc);
    }
    
    private ActionListener folderNameFieldActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File file = new File(folderNameText());
                if (directoryIsValid(file)) {
                    fireImageDirectoryChanged(file);
                }
            }
        };
    }
    
    /**
     * Shows the error dialog itself when the check fails, so callers only need the boolean.
     */
    private boolean directoryIsValid(File file) {
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        GUIUtilities.displayErrorMessage(
                "The directory path entered is invalid");
        return false;
    }
    
    public void addImageDirectoryChangeListener(ImageDirectoryChangedListener l) {
        if (listeners == null) {
            listeners = new ArrayList<ImageDirectoryChangedListener>();
        }
        listeners.add(l);
    }

    /**
     * Public, so other code can trigger the same notification. One event is built per call and
     * shared by every listener.
     */
    public void fireImageDirectoryChanged(File file) {
        if (listeners != null) {
            ImageDirectoryChangedEvent event = 
                new ImageDirectoryChangedEvent(file.getAbsolutePath());
            for (ImageDirectoryChangedListener imageDirectoryChangedListener : listeners) {
                imageDirectoryChangedListener.imageDirectoryChanged(event);
            }            
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Keeps the laid-out width but pins the height to the widget height plus 10. A parent that
        // honours preferred height will therefore not stretch the panel vertically.
        preferredSize.setSize(preferredSize.width, 
                GUIConstants.DEFAULT_WIDGET_HEIGHT + 10);
        return preferredSize;
    }

    public String getFolderNameValue() {
        return folderNameText();
    }

    /**
     * Reads the model's selected item rather than the editor, and returns an empty string when
     * nothing is selected.
     */
    private String folderNameText() {
        Object selectedItem = folderNameModel.getSelectedItem();
        if (selectedItem != null) {
            return selectedItem.toString();
        }
        return "";
    }

    /**
     * Browse action. Its mnemonic key is O.
     */
    class BrowseForFolderAction extends AbstractAction {

        public BrowseForFolderAction() {
            putValue(Action.NAME, "Browse");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
        }

        public void actionPerformed(ActionEvent e) {
            // The chooser opens at whatever the combo currently holds and allows only directories.
            JFileChooser fileChooser = new JFileChooser(getFolderNameValue());
            fileChooser.setDialogTitle("Select Image Directory");
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int result = fileChooser.showDialog(
                    GUIUtilities.getApplicationFrame(), "Select");
            // A chosen folder joins the history and goes straight to listeners, without the exists
            // check used for typed paths.
            if (result != JFileChooser.CANCEL_OPTION) {
                File file = fileChooser.getSelectedFile();
                folderNameModel.addElement(file.getAbsolutePath());
                fireImageDirectoryChanged(file);
            }
        }

    }
    
}
