/*
 * Scrollable, centred image view that also relays navigation: changing listeners are asked to move
 * forwards or backwards, and changed listeners receive each file once it is shown. Both listener
 * lists are created on the first add, so each fire method skips a list that is still null. prepare
 * hides the image and load shows it again.
 */
package org.torvavex.imagecropper;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.torvavex.swing.plaf.UIUtils;

public class ImageViewPanel extends JPanel {

    private JLabel imageContent;
    private List<ImageSelectionChangedListener> changedListeners;
    private List<ImageSelectionChangingListener> changingListeners;
    /**
     * Protected so that subclasses can reposition the view in their own resetScrollPaneView.
     */
    protected JScrollPane scrollPane;

    public ImageViewPanel() {

        setLayout(new BorderLayout());

        imageContent = new JLabel();
        imageContent.setHorizontalAlignment(SwingConstants.CENTER);

        scrollPane = new JScrollPane(imageContent);

        add(scrollPane, BorderLayout.CENTER);

        setBorder(BorderFactory.createLineBorder(UIUtils.getDefaultBorderColour(), 1));
    }

    public void addImageSelectionChangingListener(ImageSelectionChangingListener listener) {
        if (changingListeners == null) {
            changingListeners = new ArrayList<>();
        }
        changingListeners.add(listener);
    }

    public void addImageSelectionChangedListener(ImageSelectionChangedListener listener) {
        if (changedListeners == null) {
            changedListeners = new ArrayList<>();
        }
        changedListeners.add(listener);
    }

    public void prepare() {
        imageContent.setVisible(false);
    }

    public void load(ImageFile imageFile) {
        try {
            // Uses the icon cached in ImageFile, so another view loading the same ImageFile does
            // not decode it again.
            imageContent.setIcon(imageFile.getImage());
            imageContent.revalidate();
            imageContent.paintImmediately(0, 0, imageContent.getWidth(), imageContent.getHeight());
            // Listeners hear of the file only after its icon has been painted.
            fireImageSelectionChanged(imageFile);
        } finally {
            // Runs even when decoding or a listener throws, so a view hidden by prepare never
            // stays blank.
            imageContent.setVisible(true);
        }
    }

    protected void fireNextImageSelected() {
        if (changingListeners != null) {
            for (ImageSelectionChangingListener listener : changingListeners) {
                listener.scrollForwards();
            }
        }
        // The scroll reset comes after every listener has returned.
        resetScrollPaneView();
    }

    protected void firePreviousImageSelected() {
        if (changingListeners != null) {
            for (ImageSelectionChangingListener listener : changingListeners) {
                listener.scrollBackwards();
            }
        }
        resetScrollPaneView();
    }

    protected void fireImageSelectionChanged(ImageFile imageFile) {
        if (changedListeners != null) {
            for (ImageSelectionChangedListener listener : changedListeners) {
                listener.imageSelectionChanged(imageFile);
            }
        }
    }

    /**
     * Default view: top-left corner.
     */
    protected void resetScrollPaneView() {
        scrollPane.getHorizontalScrollBar().setValue(0);
        scrollPane.getVerticalScrollBar().setValue(0);
    }

}
