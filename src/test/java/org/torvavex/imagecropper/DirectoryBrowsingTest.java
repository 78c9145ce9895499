/*
 * Drives directory browsing in one program started for the whole class. The tests share that
 * frame, so each enters its own directory before checking anything. The first test steps through
 * three JPEGs with Next and Previous. The second mixes a folder and a text file in with the
 * images, and the third enters a file path and expects one error and no log output.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryBrowsingTest {

    @TempDir
    static Path home;

    @TempDir
    static Path images;

    @TempDir
    static Path mixed;

    static JFrame frame;

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramDriver.writeJpeg(images.resolve("a.jpg"), 30, 20);
        ProgramDriver.writeJpeg(images.resolve("b.jpg"), 40, 25);
        // Three images of distinct sizes, so the size shown tells which one is loaded.
        ProgramDriver.writeJpeg(images.resolve("c.jpg"), 50, 35);
        frame = ProgramDriver.start(home);
    }

    @Test
    void choosesAFolderAndStepsThroughItsImages() throws Exception {
        AbstractButton next = ProgramDriver.button(frame, "Next");
        AbstractButton previous = ProgramDriver.button(frame, "Previous");

        ProgramDriver.enterDirectory(frame, images.toString());
        ProgramDriver.waitForImage(frame, "a.jpg", "30 x 20");
        // At the first of three entries, only Next is enabled.
        ProgramDriver.waitFor(() -> next.isEnabled() && !previous.isEnabled());
        JProgressBar progressBar = ProgramDriver.find(frame, JProgressBar.class, p -> true);
        // Loading ends with the bar no longer indeterminate and the default cursor back, so both
        // are polled rather than read at once.
        ProgramDriver.waitFor(() -> !progressBar.isIndeterminate()
                && frame.getCursor().getType() == Cursor.DEFAULT_CURSOR);
        String log = ProgramDriver.log();
        assertTrue(log.contains("Setting image directory path to " + images), log);
        assertTrue(log.contains("Found 3 files in directory"), log);
        // The log numbers images from 1.
        assertTrue(log.contains("Loading image [ 1 ] - a.jpg"), log);

        ProgramDriver.run(next::doClick);
        ProgramDriver.waitForImage(frame, "b.jpg", "40 x 25");
        ProgramDriver.waitFor(() -> next.isEnabled() && previous.isEnabled());
        ProgramDriver.run(next::doClick);
        ProgramDriver.waitForImage(frame, "c.jpg", "50 x 35");
        // At the last entry, Next is disabled and Previous is enabled.
        ProgramDriver.waitFor(() -> !next.isEnabled() && previous.isEnabled());
        ProgramDriver.run(previous::doClick);
        ProgramDriver.waitForImage(frame, "b.jpg", "40 x 25");
        // The history file holds just the entered path, with no newline after it.
        assertEquals(images.toString(),
                Files.readString(home.resolve(".jimagecropper/search.history")));
    }

    @Test
    void entriesThatAreNotImagesShowNoImageAndBrowsingGoesOn() throws Exception {
        ProgramDriver.writeJpeg(mixed.resolve("a.jpg"), 30, 20);
        // A folder b and a text file d.txt sit between and after the images.
        Files.createDirectory(mixed.resolve("b"));
        ProgramDriver.writeJpeg(mixed.resolve("c.jpg"), 50, 35);
        Files.writeString(mixed.resolve("d.txt"), "not an image");
        AbstractButton next = ProgramDriver.button(frame, "Next");
        AbstractButton previous = ProgramDriver.button(frame, "Previous");
        // The preview panel's first JLabel, looked up on the event thread; its icon is null
        // whenever the current entry is not an image.
        JLabel preview = ProgramDriver.onEdt(() -> ProgramDriver.find(ProgramDriver.find(frame,
                ImageOptionsPanel.PreviewPanel.class, p -> true), JLabel.class, l -> true));

        ProgramDriver.enterDirectory(frame, mixed.toString());
        ProgramDriver.waitForImage(frame, "a.jpg", "30 x 20");
        ProgramDriver.waitFor(() -> preview.getIcon() != null && next.isEnabled());
        ProgramDriver.run(next::doClick);
        // A non-image entry still shows its name and enables Previous, but has no preview icon.
        ProgramDriver.waitFor(() -> ProgramDriver.hasLabel(frame, "b")
                && preview.getIcon() == null && previous.isEnabled());
        ProgramDriver.run(next::doClick);
        ProgramDriver.waitForImage(frame, "c.jpg", "50 x 35");
        ProgramDriver.waitFor(() -> preview.getIcon() != null && next.isEnabled());
        ProgramDriver.run(next::doClick);
        // d.txt is the last entry, so Next is disabled there.
        ProgramDriver.waitFor(() -> ProgramDriver.hasLabel(frame, "d.txt")
                && preview.getIcon() == null && !next.isEnabled());
    }

    @Test
    void anInvalidPathShowsAnErrorOnceAndChangesNothing() {
        String logBefore = ProgramDriver.log();

        // A path to a file rather than a folder is rejected.
        ProgramDriver.enterDirectory(frame, images.resolve("a.jpg").toString());

        assertEquals("The directory path entered is invalid", ProgramDriver.closeMessageDialog());
        // A second action for the same Enter would have its dialog open before this runs.
        assertTrue(ProgramDriver.onEdt(() -> ProgramDriver.showingDialogs().isEmpty()));
        // An unchanged log shows that the rejected path started no directory load.
        assertEquals(logBefore, ProgramDriver.log());
    }

}
