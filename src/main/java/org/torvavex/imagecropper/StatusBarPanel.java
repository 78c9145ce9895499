package org.torvavex.imagecropper;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.torvavex.swing.AbstractStatusBarPanel;
import org.torvavex.swing.IndeterminateProgressBar;

/**
 * Components to display the various elements and information for
 * the main tool.
 *
 */
public class StatusBarPanel extends AbstractStatusBarPanel {

    /**
     * Written into labels 0 to 2 by resetStatusBar to blank them.
     */
    private static final String EMPTY = "";

    private IndeterminateProgressBar progressBar;

    private static final int HEIGHT = 20;

    /*
     * Constructs the status bar.
     */
    public StatusBarPanel() {
        super(HEIGHT);

        setBorder(BorderFactory.createEmptyBorder(2, 3, 3, 4));

        progressBar = new IndeterminateProgressBar(false);

        // Slots 0 to 2 are labels and slot 3 holds the progress bar, so the order here decides
        // which slot each setter targets.
        addLabel(0, 110, true);
        addLabel(1, 50, true);
        addLabel(2, 80, false);
        addComponent(progressBar, 3, 100, false);

        // Must come after addLabel(2, ...), because the label exists only once it has been added.
        getLabel(2).setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    /**
     * Sets the text of the third label.
     * 
     * @param text The text to display.
     */
    public void setThirdLabelText(String text) {
        setLabelText(2, text);
    }

    
    /**
     * Sets the text of the second label.
     * 
     * @param text The text to display.
     */
    public void setSecondLabelText(String text) {
        setLabelText(1, text);
    }

    
    /**
     * Sets the current activity.
     *
     * @param text The text to display
     */
    public void setFirstLabelText(String text) {
        setLabelText(0, text);
    }

    
    /**
     * Reset the status bar and clear all of the labels.
     */
    public void resetStatusBar() {
        // Slot 3 is the progress bar, so only the three labels are cleared.
        setLabelText(0, EMPTY);
        setLabelText(1, EMPTY);
        setLabelText(2, EMPTY);
    }

    public void setFourthLabelText(String text) {
        setLabelText(3, text);
    }

    
    /**
     * Starts the progress bar.
     */
    public void startProcessing() {
        progressBar.start();
    }

    
    /**
     * Stops the progress bar.
     */
    public void stopProcessing() {
        progressBar.stop();
    }
    
}
