package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.torvavex.imagecropper.util.GUIUtilities;

class DirectoryBrowsingTest {

    @TempDir
    static Path home;

    @TempDir
    static Path images;

    static JFrame frame;

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramDriver.writeJpeg(images.resolve("a.jpg"), 30, 20);
        ProgramDriver.writeJpeg(images.resolve("b.jpg"), 40, 25);
        ProgramDriver.writeJpeg(images.resolve("c.jpg"), 50, 35);
        frame = ProgramDriver.start(home);
    }

    @Test
    void choosesAFolderAndStepsThroughItsImages() throws Exception {
        AbstractButton next = ProgramDriver.button(frame, "Next");
        AbstractButton previous = ProgramDriver.button(frame, "Previous");

        enterDirectory(frame, images.toString());
        waitForImage(frame, "a.jpg", "30 x 20");
        ProgramDriver.waitFor(() -> next.isEnabled() && !previous.isEnabled());
        JProgressBar progressBar = ProgramDriver.find(frame, JProgressBar.class, p -> true);
        ProgramDriver.waitFor(() -> !progressBar.isIndeterminate()
                && frame.getCursor().getType() == Cursor.DEFAULT_CURSOR);
        String log = ProgramDriver.onEdt(() -> GUIUtilities.getLogPane().getText());
        assertTrue(log.contains("Setting image directory path to " + images), log);
        assertTrue(log.contains("Found 3 files in directory"), log);
        assertTrue(log.contains("Loading image [ 1 ] - a.jpg"), log);

        ProgramDriver.run(next::doClick);
        waitForImage(frame, "b.jpg", "40 x 25");
        ProgramDriver.waitFor(() -> next.isEnabled() && previous.isEnabled());
        ProgramDriver.run(next::doClick);
        waitForImage(frame, "c.jpg", "50 x 35");
        ProgramDriver.waitFor(() -> !next.isEnabled() && previous.isEnabled());
        ProgramDriver.run(previous::doClick);
        waitForImage(frame, "b.jpg", "40 x 25");
        assertEquals(images.toString(),
                Files.readString(home.resolve(".jimagecropper/search.history")));
    }

    @Test
    void anInvalidPathShowsAnErrorAndChangesNothing() {
        String logBefore = ProgramDriver.onEdt(() -> GUIUtilities.getLogPane().getText());

        enterDirectory(frame, images.resolve("a.jpg").toString());

        assertEquals("The directory path entered is invalid", ProgramDriver.closeMessageDialog());
        assertEquals(logBefore, ProgramDriver.onEdt(() -> GUIUtilities.getLogPane().getText()));
    }

    /** Types the path into the Directory box and presses Enter, without waiting for the result. */
    static void enterDirectory(JFrame frame, String path) {
        SwingUtilities.invokeLater(() -> {
            JComboBox<?> box = ProgramDriver.find(frame, JComboBox.class, c -> true);
            JTextField editor = (JTextField) box.getEditor().getEditorComponent();
            editor.setText(path);
            editor.postActionEvent();
        });
    }

    static void waitForImage(JFrame frame, String name, String dimensions) {
        ProgramDriver.waitFor(() ->
                ProgramDriver.find(frame, JLabel.class, l -> name.equals(l.getText())) != null
                && ProgramDriver.find(frame, JLabel.class,
                        l -> dimensions.equals(l.getText())) != null);
    }

}
