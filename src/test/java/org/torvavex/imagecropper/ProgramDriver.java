/*
 * Starts the program under a chosen home folder and drives its Swing window from a test thread.
 * onEdt runs a supplier directly when already on the event thread, and through invokeAndWait
 * otherwise. Lookups and reads of Swing state go through it, or run inside code already on the
 * event thread. waitFor polls a condition through onEdt every 50 ms for up to ten seconds. The
 * dialog, label and image helpers are built on waitFor and find. start must come first, since the
 * other helpers expect the frame that ImageCropper.main created.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.torvavex.imagecropper.util.GUIUtilities;

/**
 * Starts the program as main does and works its window from a test, on the event thread.
 */
final class ProgramDriver {

    private ProgramDriver() {
    }

    static JFrame start(Path userHome) {
        // Set before main runs, so anything main reads from user.home points at the test's
        // temporary folder.
        System.setProperty("user.home", userHome.toString());
        ImageCropper.main(new String[0]);
        JFrame frame = ImageCropper.getApplicationFrame();
        // Callers get the frame only once it is on screen, so their lookups do not run against a
        // window that is not yet shown.
        waitFor(frame::isShowing);
        return frame;
    }

    static <T> T onEdt(Supplier<T> supplier) {
        // invokeAndWait throws an Error when called from the event thread, so here the supplier
        // runs directly.
        if (SwingUtilities.isEventDispatchThread()) {
            return supplier.get();
        }
        AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> result.set(supplier.get()));
        } catch (InvocationTargetException e) {
            // Errors, including a JUnit AssertionFailedError raised on the event thread, are
            // rethrown unchanged so the test reports them; other exceptions are wrapped.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // invokeAndWait returns only after the lambda has set the reference, so the value read
        // here is the supplier's result.
        return result.get();
    }

    static void run(Runnable runnable) {
        // Adapts the Runnable to onEdt by returning null.
        onEdt(() -> {
            runnable.run();
            return null;
        });
    }

    /** Waits up to ten seconds for the condition, checked on the event thread. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each check runs on the event thread; fail throws, which ends the loop after about ten
        // seconds of 50 ms sleeps.
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            sleep();
        }
    }

    /**
     * Searches depth first, testing each child before its descendants in getComponents order. It
     * returns the first match, or null, and never tests root itself; callers run it on the event
     * thread.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        return onEdt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
    }

    /** Waits for a message dialog, closes it and returns its message. */
    static Object closeMessageDialog() {
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        waitFor(() -> {
            for (JDialog dialog : showingDialogs()) {
                // The first showing dialog that holds a JOptionPane is closed in the same
                // event-thread step that found it.
                pane.set(find(dialog, JOptionPane.class, p -> true));
                if (pane.get() != null) {
                    dialog.dispose();
                    return true;
                }
            }
            return false;
        });
        // waitFor returns only after a non-null pane was stored, so this never dereferences null.
        return pane.get().getMessage();
    }

    /** The dialogs on screen; call it on the event thread. */
    static List<JDialog> showingDialogs() {
        List<JDialog> dialogs = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            // Window.getWindows also lists windows that are disposed but not yet collected, hence
            // the isShowing check.
            if (window instanceof JDialog && window.isShowing()) {
                dialogs.add((JDialog) window);
            }
        }
        return dialogs;
    }

    /** Types the path into the Directory box and presses Enter, without waiting for the result. */
    static void enterDirectory(JFrame frame, String path) {
        // Posted with invokeLater: if Enter opens a modal dialog, a blocking call would not return
        // until that dialog closed, and the test thread must stay free to close it.
        SwingUtilities.invokeLater(() -> {
            // The first combo box in the frame is taken as the Directory box; the cast below
            // assumes an editable box with a text field editor.
            JComboBox<?> box = find(frame, JComboBox.class, c -> true);
            JTextField editor = (JTextField) box.getEditor().getEditorComponent();
            editor.setText(path);
            // Fires the field's action listeners as pressing Enter would.
            editor.postActionEvent();
        });
    }

    /** Waits until the Image panel shows this name and these dimensions. */
    static void waitForImage(JFrame frame, String name, String dimensions) {
        // Both labels are matched by exact text anywhere in the frame and must be present in the
        // same check.
        waitFor(() -> hasLabel(frame, name) && hasLabel(frame, dimensions));
    }

    static boolean hasLabel(JFrame frame, String text) {
        return find(frame, JLabel.class, l -> text.equals(l.getText())) != null;
    }

    static String log() {
        return onEdt(() -> GUIUtilities.getLogPane().getText());
    }

    static File writeJpeg(Path file, int width, int height) throws IOException {
        // The image has no alpha channel, which JPEG cannot store; its pixels are left black.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", file.toFile());
        return file.toFile();
    }

    static int[] dimensions(File file) throws IOException {
        // Gives {width, height}, for example {640, 480} for a 640 by 480 file.
        BufferedImage image = ImageIO.read(file);
        return new int[] {image.getWidth(), image.getHeight()};
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

}
