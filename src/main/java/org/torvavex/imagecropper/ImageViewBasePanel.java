/*
 * Shows one image twice in a vertical split: the top view is scrolled to its top-left corner and
 * the bottom view to its bottom-left corner, so both ends of a tall image are visible together.
 * Previous and Next buttons, also bound to Page Up and Page Down, go through the top view. Only
 * the top view carries listeners, and listener registration here is forwarded to it. The caller
 * sets button enabling through the two setters.
 */
package org.torvavex.imagecropper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import org.torvavex.imagecropper.gui.DefaultButton;
import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.swing.FlatSplitPane;
import org.torvavex.swing.GUIUtils;

public class ImageViewBasePanel extends JPanel {

    private ImageViewPanel topImageViewPanel;
    private ImageViewPanel bottomImageViewPanel;
    private ScrollingButtonsPanel scrollingButtonsPanel;

    public ImageViewBasePanel() {
        super(new BorderLayout());

        topImageViewPanel = new ImageViewPanel();
        // The bottom view never notifies, so loading one file into both views reports it only
        // once. It also scrolls to the vertical maximum, which shows the image's bottom edge.
        bottomImageViewPanel = new ImageViewPanel() {
            @Override
            protected void fireImageSelectionChanged(ImageFile imageFile) {
                // only the top panel notifies listeners
            }

            @Override
            protected void resetScrollPaneView() {
                scrollPane.getHorizontalScrollBar().setValue(0);
                scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
            }
        };

        FlatSplitPane splitPane = new FlatSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDividerSize(4);
        // Extra height is shared equally between the two views.
        splitPane.setResizeWeight(0.5);
        splitPane.setTopComponent(topImageViewPanel);
        splitPane.setBottomComponent(bottomImageViewPanel);
        add(splitPane, BorderLayout.CENTER);

        scrollingButtonsPanel = new ScrollingButtonsPanel();
        add(scrollingButtonsPanel, BorderLayout.SOUTH);
    }

    public void load(ImageFile imageFile) {
        // Both labels are hidden before either loads; each load shows its label again.
        topImageViewPanel.prepare();
        bottomImageViewPanel.prepare();
        topImageViewPanel.load(imageFile);
        bottomImageViewPanel.load(imageFile);
        // Deferred to the event queue so it runs after the layout that the loads' revalidate calls
        // requested, when the vertical maximum fits the new image.
        GUIUtils.invokeLater(new Runnable() {
            public void run() {
                bottomImageViewPanel.resetScrollPaneView();
            }
        });
    }

    public void addImageSelectionChangingListener(ImageSelectionChangingListener listener) {
        topImageViewPanel.addImageSelectionChangingListener(listener);
    }

    public void addImageSelectionChangedListener(ImageSelectionChangedListener listener) {
        topImageViewPanel.addImageSelectionChangedListener(listener);
    }

    /**
     * The caller decides the enabled state; this panel does not track position.
     */
    public void setNextButtonEnabled(boolean enable) {
        scrollingButtonsPanel.setNextButtonEnabled(enable);

    }

    public void setPreviousButtonEnabled(boolean enable) {
        scrollingButtonsPanel.setPreviousButtonEnabled(enable);
    }

    class ImageScrollingButton extends DefaultButton {
        public ImageScrollingButton(Action action) {
            super(action);
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension preferredSize = super.getPreferredSize();
            // Fixed width of 150 so both buttons match; the height is left unchanged.
            preferredSize.setSize(150, preferredSize.height);
            return preferredSize;
        }
    }

    class ScrollingButtonsPanel extends JPanel {

        private JButton previousButton;
        private JButton nextButton;

        public ScrollingButtonsPanel() {
            super(new GridBagLayout());

            previousButton = new ImageScrollingButton(new PreviousImageAction());
            nextButton = new ImageScrollingButton(new NextImageAction());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.insets.top = 5;
            // Only the first button has horizontal weight and anchors east, so it takes the slack
            // and both buttons sit at the right.
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.EAST;
            add(previousButton, gbc);

            gbc.insets.left = 5;
            gbc.gridx++;
            gbc.weightx = 0.0;
            add(nextButton, gbc);
        }

        public void setNextButtonEnabled(boolean enable) {
            nextButton.setEnabled(enable);
        }

        public void setPreviousButtonEnabled(boolean enable) {
            previousButton.setEnabled(enable);
        }
    }

    /**
     * Stores the action in GUIUtilities' action map and binds its accelerator in the
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map, so the key works while focus is inside the
     * component that owns that map. The action must already carry ACCELERATOR_KEY, which both
     * constructors set before calling this.
     */
    private void registerAction(String actionId, Action action) {
        GUIUtilities.getActionMap().put(actionId, action);
        GUIUtilities.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), actionId);
    }

    class NextImageAction extends AbstractAction {
        public NextImageAction() {
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
            putValue(Action.NAME, "Next");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_X);
            // Registered from the constructor, so each new instance takes over the 'next-image'
            // binding.
            registerAction("next-image", this);
        }

        public void actionPerformed(ActionEvent e) {
            fireNextImageSelected();
        }
    }

    private void fireNextImageSelected() {
        // Goes through the top view so its changing listeners run and its scroll position resets.
        topImageViewPanel.fireNextImageSelected();
    }

    class PreviousImageAction extends AbstractAction {
        public PreviousImageAction() {
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
            putValue(Action.NAME, "Previous");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_P);
            registerAction("previous-image", this);
        }

        public void actionPerformed(ActionEvent e) {
            firePreviousImageSelected();
        }
    }

    private void firePreviousImageSelected() {
        topImageViewPanel.firePreviousImageSelected();
    }

}
