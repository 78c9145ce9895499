/*
 * Starts the program in a temporary home and checks the main window's title, menus, editable path
 * combo box, five buttons, log pane and JDK label. It then checks that user.properties was created
 * under .jimagecropper.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageCropperTest {

    @TempDir
    Path home;

    @Test
    void startsTheMainWindowAndCreatesTheUserSettings() {
        JFrame frame = ProgramDriver.start(home);

        ProgramDriver.run(() -> {
            assertEquals("Image Cropper", frame.getTitle());
            assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
            assertEquals("Help", frame.getJMenuBar().getMenu(1).getText());
            assertNotNull(ProgramDriver.find(frame, JComboBox.class, c -> c.isEditable()));
            for (String text : new String[] {"Browse", "Undo", "Execute", "Previous", "Next"}) {
                assertNotNull(ProgramDriver.button(frame, text), text);
            }
            assertNotNull(ProgramDriver.find(frame, JTextPane.class, p -> true));
            String version = System.getProperty("java.version");
            // Takes the first five characters of java.version, or all of a shorter one: "17.0.2"
            // gives "JDK17.0." and "21" gives "JDK21".
            String jdk = "JDK" + version.substring(0, Math.min(5, version.length()));
            assertNotNull(ProgramDriver.find(frame, JLabel.class, l -> jdk.equals(l.getText())));
        });
        // Checked after run returns, outside the event thread, since it reads the file system and
        // no Swing state.
        assertTrue(Files.isRegularFile(home.resolve(".jimagecropper/user.properties")));
    }

}
