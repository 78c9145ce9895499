/*
 * Thin static wrappers over SwingUtilities, Cursor and JOptionPane. JOptionPane's show methods are
 * modal, so each message method returns only after its dialog is closed.
 */
package org.torvavex.swing;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static helpers for the event thread, cursors, dialog placement and the standard message
 * dialogs. Each dialog is parented on the given frame and answers with JOptionPane's values.
 */
public class GUIUtils {

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private GUIUtils() {
    }

    /**
     * Queues the runnable on the event thread, even when called from it.
     */
    public static void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * The point that centres a dialog of the given size on the frame.
     */
    public static Point getLocationForDialog(JFrame frame, Dimension dialogDim) {
        // Example: a frame at (100, 50) sized 800 by 600 and a 200 by 100 dialog give (100 + 300,
        // 50 + 250) = (400, 300); a dialog larger than the frame gets a point above or left of it.
        Rectangle bounds = frame.getBounds();
        return new Point(bounds.x + (bounds.width - dialogDim.width) / 2,
                bounds.y + (bounds.height - dialogDim.height) / 2);
    }

    public static void showWaitCursor(JFrame frame) {
        // Sets only the frame's own cursor; components that set a cursor of their own keep showing
        // it.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void showNormalCursor(JFrame frame) {
        frame.setCursor(Cursor.getDefaultCursor());
    }

    public static void displayInformationMessage(JFrame frame, String message) {
        JOptionPane.showMessageDialog(frame, message, "Message",
                JOptionPane.INFORMATION_MESSAGE);
    }

    public static String displayInputMessage(JFrame frame, String title, String message) {
        // Returns the text typed, or null when the user cancels or closes the dialog.
        return JOptionPane.showInputDialog(frame, message, title,
                JOptionPane.QUESTION_MESSAGE);
    }

    public static void displayWarningMessage(JFrame frame, String message) {
        JOptionPane.showMessageDialog(frame, message, "Warning",
                JOptionPane.WARNING_MESSAGE);
    }

    public static void displayErrorMessage(JFrame frame, String message) {
        JOptionPane.showMessageDialog(frame, message, "Error",
                JOptionPane.ERROR_MESSAGE);
    }

    public static int displayConfirmCancelErrorMessage(JFrame frame, String message) {
        // Returns OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the window is closed.
        return JOptionPane.showConfirmDialog(frame, message, "Error",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
    }

    public static int displayYesNoDialog(JFrame frame, String message, String title) {
        return JOptionPane.showConfirmDialog(frame, message, title,
                JOptionPane.YES_NO_OPTION);
    }

    public static int displayConfirmCancelDialog(JFrame frame, String message) {
        return JOptionPane.showConfirmDialog(frame, message, "Confirmation",
                JOptionPane.OK_CANCEL_OPTION);
    }

    public static int displayConfirmDialog(JFrame frame, String message) {
        // Returns YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION, unlike
        // displayConfirmCancelDialog, which offers only OK and Cancel.
        return JOptionPane.showConfirmDialog(frame, message, "Confirmation",
                JOptionPane.YES_NO_CANCEL_OPTION);
    }

}
