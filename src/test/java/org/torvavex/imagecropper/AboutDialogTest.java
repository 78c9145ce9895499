/*
 * Starts the program in a temporary home and opens Help's first menu item. Once a dialog titled
 * About is showing, it checks on the event thread the dialog's two tabs, its 72-pixel icon, its
 * name and version label, its link button and its system properties table.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.torvavex.swing.LinkButton;

class AboutDialogTest {

    @TempDir
    Path home;

    @Test
    void helpAboutShowsTheProgramAndItsEnvironment() {
        JFrame frame = ProgramDriver.start(home);

        // Menu 1 is Help, as ImageCropperTest checks; item 0 opens the About dialog.
        ProgramDriver.run(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick());

        // The dialog may appear after the click returns, so the test polls for it before reading
        // it.
        ProgramDriver.waitFor(() -> about() != null);
        ProgramDriver.run(() -> {
            JDialog dialog = about();
            JTabbedPane tabs = ProgramDriver.find(dialog, JTabbedPane.class, t -> true);
            assertEquals(2, tabs.getTabCount());
            assertEquals("Environment", tabs.getTitleAt(1));
            JLabel icon = ProgramDriver.find(dialog, JLabel.class, l -> l.getIcon() != null);
            assertEquals(72, icon.getIcon().getIconWidth());
            assertNotNull(ProgramDriver.find(dialog, JLabel.class,
                    l -> String.valueOf(l.getText()).contains("Image Cropper") && l.getText().contains("0.1")));
            assertNotNull(ProgramDriver.find(dialog, LinkButton.class, b -> true));
            JTable table = ProgramDriver.find(dialog, JTable.class, t -> true);
            boolean listsJavaVersion = false;
            for (int row = 0; row < table.getRowCount(); row++) {
                // |= keeps the flag set once any row matches; a row counts only when its value
                // equals this JVM's own java.version.
                listsJavaVersion |= "java.version".equals(table.getValueAt(row, 0))
                        && System.getProperty("java.version").equals(table.getValueAt(row, 1));
            }
            assertTrue(listsJavaVersion);
        });
    }

    private static JDialog about() {
        // Gives the first showing dialog titled About, or null while none is showing.
        return ProgramDriver.showingDialogs().stream()
                .filter(dialog -> "About".equals(dialog.getTitle()))
                .findFirst().orElse(null);
    }

}
