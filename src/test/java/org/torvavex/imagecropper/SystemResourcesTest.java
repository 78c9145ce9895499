/*
 * Tests SystemResources against a temporary home folder set through user.home, with the
 * .jimagecropper folder created first. One test checks that the search history is capped at twenty
 * entries, most recent first, and that a query is never repeated. The other checks that reading
 * user properties from a folder without user.properties gives the defaults and writes that file.
 */
package org.torvavex.imagecropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.torvavex.imagecropper.util.SystemResources;

class SystemResourcesTest {

    @TempDir
    Path home;

    @Test
    void searchHistoryKeepsTwentyEntriesMostRecentFirstWithoutRepeats() throws Exception {
        // user.home is shared by the whole JVM, so each test points it at its own temporary
        // folder.
        System.setProperty("user.home", home.toString());
        Files.createDirectory(home.resolve(".jimagecropper"));
        for (int i = 1; i <= 20; i++) {
            SystemResources.addSearchQuery("/dir" + i);
        }

        // Re-adding /dir5 moves it to the front instead of duplicating it: the order becomes
        // /dir5, /dir20, /dir19 … /dir6, /dir4 … /dir1, and the size stays 20.
        SystemResources.addSearchQuery("/dir5");
        Vector<String> history = SystemResources.getSearchQueryHistory();
        assertEquals(20, history.size());
        assertEquals(List.of("/dir5", "/dir20", "/dir19"), history.subList(0, 3));

        // A new query at the front pushes out the oldest, /dir1, so /dir2 is now last.
        SystemResources.addSearchQuery("/dir21");
        history = SystemResources.getSearchQueryHistory();
        assertEquals(20, history.size());
        assertEquals("/dir21", history.get(0));
        assertEquals("/dir2", history.get(19));
    }

    @Test
    void aSettingsFolderWithoutTheUserFileIsSeededWithTheDefaults() throws Exception {
        System.setProperty("user.home", home.toString());
        Files.createDirectory(home.resolve(".jimagecropper"));

        // An error dialog would wait for a click, so the call would not return.
        Properties properties = assertTimeoutPreemptively(Duration.ofSeconds(10),
                SystemResources::getUserProperties);

        assertEquals(SystemResources.getDefaultProperties(), properties);
        assertTrue(Files.exists(home.resolve(".jimagecropper/user.properties")));
    }

}
