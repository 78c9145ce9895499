/*
 * Gives the rest of the application static access to shared Swing pieces: the status bar, the log
 * pane, icons, keyboard maps and standard dialogs. The status bar and log pane are created on
 * first request and then kept in static fields, so every caller sees the same instance.
 * Frame-related helpers fetch the main window from ImageCropper and pass it as the parent to
 * GUIUtils and ExceptionErrorDialog.
 */
package org.torvavex.imagecropper.util;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JFrame;

import org.torvavex.imagecropper.ImageCropper;
import org.torvavex.imagecropper.StatusBarPanel;
import org.torvavex.swing.ExceptionErrorDialog;
import org.torvavex.swing.GUIUtils;
import org.torvavex.swing.StyledLogPane;
import org.torvavex.swing.util.IconUtilities;
import org.torvavex.util.SystemProperties;

public class GUIUtilities {
    /**
     * Shared log pane, created on first use by getLogPane or either output method.
     */
    private static StyledLogPane logPane;

    /**
     * Set only in getStatusBarPanel and null until then.
     */
    private static StatusBarPanel statusBar;

    /**
     * Icon folder read once from the system properties and reused for later icon loads.
     */
    private static String iconFolder;

    private GUIUtilities() {
    }

    /**
     * The file name is appended directly to the cached folder string, so any separator between
     * them must already be part of one of them.
     */
    public static ImageIcon loadIcon(String fileName) {
        if (iconFolder == null)
            iconFolder = SystemProperties.getProperty("system", "icons.path");

        return IconUtilities.loadIcon(iconFolder + fileName);
    }

    /**
     * Bindings go on the root pane of the main frame, so they apply across the whole window for
     * the given focus condition.
     */
    public static InputMap getInputMap(int condition) {
        return getApplicationFrame().getRootPane().getInputMap(condition);
    }

    public static ActionMap getActionMap() {
        return getApplicationFrame().getRootPane().getActionMap();
    }

    /**
     * Relies on getStatusBarPanel having been called first, since statusBar is not created here;
     * the text goes to the first label.
     */
    public static void setActivityText(String text) {
        statusBar.setFirstLabelText(text);
    }

    public static void startProcessing() {
        statusBar.startProcessing();
    }

    public static void stopProcessing() {
        statusBar.stopProcessing();
    }

    public static StatusBarPanel getStatusBarPanel() {
        if (statusBar == null) {
            statusBar = new StatusBarPanel();
            // The label shows at most the first five characters of the version, so "1.8.0_292"
            // becomes "JDK1.8.0" and "17" becomes "JDK17".
            String version = System.getProperty("java.version");
            statusBar.setThirdLabelText("JDK"
                    + version.substring(0, Math.min(5, version.length())));
        }

        return statusBar;
    }

    /**
     * Error and plain text both go to the same lazily created pane, each in fixed-width style.
     */
    public static void outputErrorText(String text) {
        if(logPane == null)
            logPane = new StyledLogPane();
            
        logPane.appendErrorFixedWidth(text);
    }

    public static void outputPlainText(String text) {
        if(logPane == null)
            logPane = new StyledLogPane();
            
        logPane.appendPlainFixedWidth(text);
    }

    public static StyledLogPane getLogPane() {
        if (logPane == null)
            logPane = new StyledLogPane();

        return logPane;
    }

    /**
     * Looked up on every call rather than cached, so helpers always use whatever frame
     * ImageCropper currently returns.
     */
    public static JFrame getApplicationFrame() {
        return ImageCropper.getApplicationFrame();
    }

    public static Point getLocationForDialog(Dimension dialogDim) {
        return GUIUtils.getLocationForDialog(getApplicationFrame(), dialogDim);
    }

    public static void showNormalCursor() {
        GUIUtils.showNormalCursor(ImageCropper.getApplicationFrame());
    }

    public static void showWaitCursor() {
        GUIUtils.showWaitCursor(ImageCropper.getApplicationFrame());
    }

    public static void displayExceptionErrorDialog(String message, Throwable e) {
        new ExceptionErrorDialog(getApplicationFrame(), message, e);
    }

    public static final void displayInformationMessage(String message) {
        GUIUtils.displayInformationMessage(getApplicationFrame(), message);
    }

    public static final String displayInputMessage(String title, String message) {
        return GUIUtils.displayInputMessage(getApplicationFrame(), title,
                message);
    }
    
    public static final void displayWarningMessage(String message) {
        GUIUtils.displayWarningMessage(getApplicationFrame(), message);
    }
    
    public static final void displayErrorMessage(String message) {
        GUIUtils.displayErrorMessage(getApplicationFrame(), message);
    }
    
    public static final int displayConfirmCancelErrorMessage(String message) {
        return GUIUtils.displayConfirmCancelErrorMessage(getApplicationFrame(), message);
    }
    
    public static final int displayYesNoDialog(String message, String title) {
        return GUIUtils.displayYesNoDialog(getApplicationFrame(), message, title);
    }
    
    public static final int displayConfirmCancelDialog(String message) {
        return GUIUtils.displayConfirmCancelDialog(getApplicationFrame(), message);
    }
    
    public static final int displayConfirmDialog(String message) {
        return GUIUtils.displayConfirmDialog(getApplicationFrame(), message);
    }
}
