/*
 * Crops an image file in place by backing it up and then running GraphicsMagick's mogrify twice,
 * one pass per pair of edges. crop returns the exit code of the last command run, and the second
 * pass is skipped when the first does not exit with 0.
 */
package org.torvavex.imagecropper;

import java.io.IOException;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.torvavex.imagecropper.util.GUIUtilities;

public class ImageMagickImageCropProcessor extends AbstractImageCropProcessor {

    private static final String MOGRIFY = "gm mogrify -quality 100 -crop ";

    public int crop(ImageFile imageFile, CropValues cropValues) {
        createBackup(imageFile);
        // Left 10 and bottom 20 give 'gm mogrify -quality 100 -crop +10-20 ' with the path added
        // after it as the last argument.
        String commandString = MOGRIFY + leftAndBottom(cropValues);
        int exitValue = execute(commandString, imageFile.getAbsolutePath());
        if (exitValue == 0) {
            commandString = MOGRIFY + rightAndTop(cropValues);
            exitValue = execute(commandString, imageFile.getAbsolutePath());
        }
        return exitValue;
    }

    private int execute(String commandString, String path) {
        GUIUtilities.outputPlainText("Executing:   " + commandString + path);
        // The path is one argument as it stands, also where it holds spaces.
        CommandLine commandLine = CommandLine.parse(commandString).addArgument(path, false);
        DefaultExecutor executor = new DefaultExecutor();
        // Any other exit code makes execute throw ExecuteException, so exitValue stays -1 and
        // handleError gets the exception.
        executor.setExitValue(0);
        // The process is killed after 60 seconds.
        ExecuteWatchdog watchdog = new ExecuteWatchdog(60 * 1000);
        executor.setWatchdog(watchdog);
        int exitValue = -1;
        try {
            exitValue = executor.execute(commandLine);
        } catch (ExecuteException e) {
            handleError(e);
        } catch (IOException e) {
            handleError(e);
        }
        return exitValue;
    }

    private String rightAndTop(CropValues cropValues) {
        String cropString = "";
        // A right of 0 writes '+0', so right 0 and top 5 give '+0+5 ', and right 15 and top 5 give
        // '-15+5 '.
        if (cropValues.right > 0) {
            cropString += "-" + cropValues.right;
        } else {
            cropString += "+0";
        }
        cropString += ("+" + cropValues.top);
        return cropString + " ";
    }

    private String leftAndBottom(CropValues cropValues) {
        String cropString = "+" + cropValues.left;
        if (cropValues.bottom > 0) {
            cropString += "-" + cropValues.bottom;
        } else {
            cropString += "+0";
        }
        return cropString + " ";
    }


}
