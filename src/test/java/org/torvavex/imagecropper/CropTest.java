/*
 * Crops one 200 by 100 JPEG through the running program's fields and buttons, and checks the file
 * on disk after each step. The tests share one frame and one photo and run in @Order sequence, so
 * each starts from the state the one before it left. Test 1 undoes its crop, while test 3 leaves
 * the photo 90 pixels high.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.torvavex.imagecropper.gui.TextFieldPanel;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CropTest {

    @TempDir
    static Path home;

    @TempDir
    static Path images;

    @TempDir
    static Path backups;

    static JFrame frame;

    static File photo;

    static File lastPhoto;

    @BeforeAll
    static void showTheImage() throws Exception {
        // Set before the program starts, so files it writes to the temporary directory land in
        // this class's backups folder.
        System.setProperty("java.io.tmpdir", backups.toString());
        photo = ProgramDriver.writeJpeg(images.resolve("photo.jpg"), 200, 100);
        // The image that Next leads to in the last test.
        lastPhoto = ProgramDriver.writeJpeg(images.resolve("photo2.jpg"), 60, 40);
        frame = ProgramDriver.start(home);
        ProgramDriver.enterDirectory(frame, images.toString());
        ProgramDriver.waitForImage(frame, "photo.jpg", "200 x 100");
    }

    @Test
    @Order(1)
    void cropsTheImageWithExecuteAndUndoRestoresIt() throws Exception {
        // Top 10, bottom 20, left 30, right 40: width 200 - 30 - 40 = 130 and height 100 - 10 - 20
        // = 70.
        typeMargins("10", "20", "30", "40");
        ProgramDriver.run(ProgramDriver.button(frame, "Execute")::doClick);

        ProgramDriver.waitForImage(frame, "photo.jpg", "130 x 70");
        assertArrayEquals(new int[] {130, 70}, ProgramDriver.dimensions(photo));
        String log = ProgramDriver.log();
        assertTrue(log.contains("Executing crop for image photo.jpg"), log);

        ProgramDriver.run(ProgramDriver.button(frame, "Undo")::doClick);
        ProgramDriver.waitForImage(frame, "photo.jpg", "200 x 100");
        assertArrayEquals(new int[] {200, 100}, ProgramDriver.dimensions(photo));
    }

    @Test
    @Order(2)
    void aValueThatIsNotAWholeNumberCropsNothing() throws Exception {
        typeMargins("10", "-5", "", "abc");
        // The click is only queued, since it opens a message dialog; closeMessageDialog then
        // closes that dialog and returns its text.
        SwingUtilities.invokeLater(ProgramDriver.button(frame, "Execute")::doClick);

        assertEquals("Invalid crop values", ProgramDriver.closeMessageDialog());
        // Still 200 by 100, because test 1 undid its crop and this test cropped nothing.
        assertArrayEquals(new int[] {200, 100}, ProgramDriver.dimensions(photo));
    }

    @Test
    @Order(3)
    void enterInAFieldCropsWithEmptyFieldsAsZero() throws Exception {
        typeMargins("10", "", "", "");
        // postActionEvent fires the field's action listeners as Enter would. The blank bottom,
        // left and right count as 0, so only 10 rows go and 200 by 90 remains.
        ProgramDriver.run(() -> cropFields()[0].postActionEvent());

        ProgramDriver.waitForImage(frame, "photo.jpg", "200 x 90");
        assertArrayEquals(new int[] {200, 90}, ProgramDriver.dimensions(photo));
    }

    @Test
    @Order(4)
    void aSecondNextBeforeTheFirstHasLoadedLeavesTheLastImageToCrop() throws Exception {
        // As PageDown pressed twice: the key runs the Next button's action.
        Action next = ProgramDriver.button(frame, "Next").getAction();
        ProgramDriver.run(() -> {
            // Both calls run in one event-thread task, so nothing the first call queues on the
            // event thread can run before the second.
            next.actionPerformed(null);
            next.actionPerformed(null);
        });
        ProgramDriver.waitForImage(frame, "photo2.jpg", "60 x 40");

        // Top 10 on the 60 by 40 image leaves 60 by 30.
        typeMargins("10", "", "", "");
        ProgramDriver.run(ProgramDriver.button(frame, "Execute")::doClick);
        ProgramDriver.waitForImage(frame, "photo2.jpg", "60 x 30");
        assertArrayEquals(new int[] {60, 30}, ProgramDriver.dimensions(lastPhoto));
    }

    private static void typeMargins(String... margins) {
        ProgramDriver.run(() -> {
            JTextField[] fields = cropFields();
            for (int i = 0; i < fields.length; i++) {
                // margins[i] goes to field i, so callers pass exactly four values in Top, Bottom,
                // Left, Right order; fewer throw ArrayIndexOutOfBoundsException.
                fields[i].setText(margins[i]);
            }
        });
    }

    /** The Top, Bottom, Left and Right fields, in that order. */
    private static JTextField[] cropFields() {
        TextFieldPanel panel = ProgramDriver.find(frame, TextFieldPanel.class, p -> true);
        // Keeps only the text fields among the panel's children, in the panel's child order.
        return Arrays.stream(panel.getComponents()).filter(JTextField.class::isInstance)
                .toArray(JTextField[]::new);
    }

}
