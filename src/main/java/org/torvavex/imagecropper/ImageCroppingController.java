/*
 * Coordinates the panels. It hears directory changes, handles scrolling through images, and acts
 * as the crop delegate for the options panel. A new directory resets the shared iterator and steps
 * forward to its first image. Each step runs on a SwingWorker, locked on the iterator: it sets
 * currentImageFile, loads it into the view and the options preview, and re-enables the arrows from
 * the iterator's position. Crops also run on a worker and reload the file from disk. Undo restores
 * the backup and reloads on the caller's thread.
 */
package org.torvavex.imagecropper;

import java.io.File;

import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.imagecropper.util.SystemResources;
import org.torvavex.swing.GUIUtils;
import org.torvavex.swing.util.SwingWorker;

public class ImageCroppingController implements ImageDirectoryChangedListener,
        ImageSelectionChangingListener, ImageCropProcessorDelegate {
    
    /**
     * Cursor over the current directory's images. It is also the lock that keeps image loads one
     * at a time.
     */
    private final ImageDirectoryIterator imageDirectoryIterator = 
        new ImageDirectoryIterator();
    
    private ImageViewBasePanel imageViewBasePanel;
    private DirectorySelectionPanel directorySelectionPanel;
    private ImageOptionsPanel imageOptionsPanel;

    private ImageFile currentImageFile;
    private ImageCropProcessor imageCropProcessor;
    /**
     * Holds only the most recently started worker. Starting a new one replaces this reference
     * without stopping the older one.
     */
    private SwingWorker worker;
    
    
    public ImageCroppingController(ImageCropperBasePanel imageCropperBasePanel) {
        this.directorySelectionPanel = 
            imageCropperBasePanel.getDirectorySelectionPanel();
        this.directorySelectionPanel.addImageDirectoryChangeListener(this);
        this.imageViewBasePanel = imageCropperBasePanel.getImageViewBasePanel();
        this.imageViewBasePanel.addImageSelectionChangingListener(this);
        this.imageOptionsPanel = imageCropperBasePanel.getImageOptionsPanel();
        this.imageOptionsPanel.registerImageCropProcessorDelegate(this);
        // The options panel hears selection changes from the view directly, not through this
        // controller.
        this.imageViewBasePanel.addImageSelectionChangedListener(
                this.imageOptionsPanel);
        // Both arrows start disabled until a directory is chosen and a load calls resetScrolling.
        this.imageViewBasePanel.setNextButtonEnabled(false);
        this.imageViewBasePanel.setPreviousButtonEnabled(false);
        this.imageCropProcessor = new DefaultImageCropProcessor();
    }
    
    public void imageDirectoryChanged(final ImageDirectoryChangedEvent event) {
        // The iterator is reset first so canGoForward reflects the new directory. Saving to the
        // history is queued to the event thread.
        imageDirectoryIterator.imageDirectoryChanged(event.getImageDirectory());
        scrollForwards();
        GUIUtils.invokeLater(new Runnable() {
            public void run() {
                SystemResources.addSearchQuery(event.getImageDirectory());
            }
        });
    }
    
    private void resetScrolling() {
        // Runs after every load, so the arrows match the iterator's new position, for example both
        // off for a one-image directory.
        imageViewBasePanel.setNextButtonEnabled(imageDirectoryIterator.hasNext());
        imageViewBasePanel.setPreviousButtonEnabled(imageDirectoryIterator.hasPrevious());
    }
    
    public boolean canGoForward() {
        return imageDirectoryIterator.hasNext();
    }
    
    public boolean canGoBackwards() {
        return imageDirectoryIterator.hasPrevious();
    }
    
    /**
     * The outer check avoids starting a worker when there is nothing behind. The inner check
     * repeats it under the lock.
     */
    public void scrollBackwards() {
        if (canGoBackwards()) {
            worker = new SwingWorker() {
                public Object construct() {           
                    // One load at a time, and the cursor is checked again on this one's turn, so
                    // a quick second click neither runs past the end nor shows out of step.
                    synchronized (imageDirectoryIterator) {
                        if (canGoBackwards()) {
                            showWaitProcess();
                            currentImageFile = imageDirectoryIterator.previous();
                            setImageInViewPanel();
                        }
                    }
                    return "done";
                }
                public void finished() {                
                    resetWaitProcess();
                }
            };
            worker.start();
        }
    }
    
    public void scrollForwards() {
        if (canGoForward()) {
            worker = new SwingWorker() {
                public Object construct() {           
                    // One load at a time, and the cursor is checked again on this one's turn, so
                    // a quick second click neither runs past the end nor shows out of step.
                    synchronized (imageDirectoryIterator) {
                        if (canGoForward()) {
                            showWaitProcess();
                            currentImageFile = imageDirectoryIterator.next();
                            setImageInViewPanel();
                        }
                    }
                    return "done";
                }
                public void finished() {                
                    resetWaitProcess();
                }
            };
            worker.start();
        }
    }

    /**
     * Runs on the worker thread. It logs here, queues the preview load onto the event thread, and
     * loads the main view here.
     */
    private void setImageInViewPanel() {
        indicateImageLoading(currentImageFile);
        GUIUtils.invokeLater(new Runnable() {
            public void run() {
                imageOptionsPanel.loadPreviewImage(currentImageFile);
            }
        });
        imageViewBasePanel.load(currentImageFile);
        resetScrolling();
    }

    private void indicateImageLoading(ImageFile file) {
        // Logs the iterator index plus one, so index 0 is logged as [ 1 ].
        log("Loading image [ " + (imageDirectoryIterator.getCurrentIndex() + 1) 
                + " ] - " + file.getName());
    }
    
    private void log(String text) {
        GUIUtilities.outputPlainText(text);
    }
    
    private void resetWaitProcess() {
        GUIUtilities.setActivityText("");
        GUIUtilities.getStatusBarPanel().stopProcessing();
        GUIUtilities.showNormalCursor();
    }
    
    private void showWaitProcess() {
        GUIUtilities.setActivityText("Loading image..");
        GUIUtilities.getStatusBarPanel().startProcessing();
        GUIUtilities.showWaitCursor();
    }

    /**
     * Does nothing without a current image. The crop runs on a worker thread with the wait cursor
     * and status bar active, and finished clears them again.
     */
    public void doCrop(final CropValues cropValues) {
        if (currentImageFile != null) {
            worker = new SwingWorker() {
                public Object construct() {  
                    GUIUtilities.showWaitCursor();
                    GUIUtilities.setActivityText("Processing image..");
                    GUIUtilities.getStatusBarPanel().startProcessing();
                    log("Executing crop for image " 
                            + currentImageFile.getName());
                    int result = imageCropProcessor.crop(
                            currentImageFile, cropValues);
                    // Only a zero result reloads; the reload reads the cropped file back from
                    // disk.
                    if (result == 0) {
                        reloadCurrentImage();
                    }
                    return "done";
                }                
                public void finished() {                
                    resetWaitProcess();
                }
            };
            worker.start();
        }
    }
    
    /**
     * Runs on the caller's thread with no wait cursor. A failed restore reaches the caller as
     * ImageCropProcessorException, and the image is then not reloaded.
     */
    public void undoCrop() {
        if (currentImageFile != null) {
            imageCropProcessor.restoreFromBackup(currentImageFile);
            reloadCurrentImage();
        }
    }
    
    /**
     * Builds a fresh ImageFile for the same path instead of reusing the current one, then runs the
     * usual load, which also logs and resets the arrows.
     */
    private void reloadCurrentImage() {
        String absolutePath = currentImageFile.getAbsolutePath();
        currentImageFile = new ImageFile(new File(absolutePath));
        setImageInViewPanel();
    }

}
