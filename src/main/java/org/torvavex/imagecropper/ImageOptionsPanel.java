/*
 * Side panel showing the selected image's name, pixel size and size on disk, with four crop
 * fields, Undo and Execute buttons and a scaled preview. Execute, fired by its button or by Enter
 * in any crop field, checks the fields and hands a CropValues to the registered
 * ImageCropProcessorDelegate; Undo calls that delegate's undoCrop.
 * registerImageCropProcessorDelegate has to be called before either action runs. Callers refresh
 * the labels through imageSelectionChanged and the preview through loadPreviewImage.
 */
package org.torvavex.imagecropper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.torvavex.imagecropper.gui.DefaultButton;
import org.torvavex.imagecropper.gui.DefaultTextField;
import org.torvavex.imagecropper.gui.TextFieldPanel;
import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.swing.plaf.UIUtils;

public class ImageOptionsPanel extends JPanel implements ImageSelectionChangedListener {

    private JLabel imageNameLabel;
    private JLabel imageSizeLabel;
    private JLabel imageFileSizeLabel;
    private JTextField cropTopField;
    private JTextField cropBottomField;
    private JTextField cropLeftField;
    private JTextField cropRightField;
    private PreviewPanel previewPanel;
    /**
     * Kilobytes with one decimal and no grouping: 1536 bytes shows as '1.5 KB', and 512 bytes as
     * '.5 KB', since the pattern asks for no integer digit.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###.0 KB");
    private ImageCropProcessorDelegate imageCropProcessorDelegate;

    /**
     * Rows from the top: image details, crop fields, Undo and Execute side by side, then the
     * preview. The preview is the only row with weighty, so it takes all spare height.
     */
    public ImageOptionsPanel() {
        super(new GridBagLayout());

        JButton undoButton = new DefaultButton(new UndoAction());
        JButton executeButton = new DefaultButton(new ExecuteAction());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.insets.bottom = 5;
        gbc.insets.left = 5;
        gbc.insets.right = 5;
        gbc.insets.top = 5;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(createMetaDataPanel(), gbc);

        gbc.gridy++;
        add(createCropFieldsPanel(), gbc);

        gbc.gridwidth = 1;
        gbc.gridy++;
        gbc.weightx = 0.5;
        add(undoButton, gbc);

        gbc.gridx = 1;
        gbc.weightx = 0.5;
        add(executeButton, gbc);

        previewPanel = new PreviewPanel();
        previewPanel.setBorder(BorderFactory.createTitledBorder("Preview"));

        gbc.gridwidth = 2;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(previewPanel, gbc);

        setBorder(BorderFactory.createLineBorder(UIUtils.getDefaultBorderColour(), 1));
    }

    /**
     * The preview decodes the file again and scales it to the preview label's current size.
     */
    public void loadPreviewImage(ImageFile imageFile) {
        previewPanel.update(imageFile);
    }

    /**
     * Kept for ExecuteAction and UndoAction; a later call replaces the earlier delegate.
     */
    public void registerImageCropProcessorDelegate(ImageCropProcessorDelegate imageCropProcessorDelegate) {
        this.imageCropProcessorDelegate = imageCropProcessorDelegate;
    }

    /**
     * getWidth and getHeight decode the file through ImageFile, so a file that is no image shows
     * '-1 x -1'. Each label is then repainted at once instead of waiting for a queued repaint.
     */
    public void imageSelectionChanged(ImageFile imageFile) {
        imageNameLabel.setText(imageFile.getName());
        imageSizeLabel.setText(imageFile.getWidth() + " x " + imageFile.getHeight());
        imageFileSizeLabel.setText(formatFileSize(imageFile));
        JLabel[] jLabels = updateableLabelsAsArray();
        for (JLabel label : jLabels) {
            label.paintImmediately(0, 0, label.getWidth(), label.getHeight());
        }
    }

    private String formatFileSize(ImageFile imageFile) {
        // Dividing by 1024.0 keeps the fraction, so 1536 gives 1.5 rather than 1.
        return decimalFormat.format(imageFile.getSize() / 1024.0);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Width pinned at 320 pixels; height still follows the content.
        preferredSize.setSize(320, preferredSize.height);
        return preferredSize;
    }

    /**
     * Create the image meta data panel.
     */
    private JPanel createMetaDataPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets.top = 5;
        gbc.insets.bottom = 5;
        gbc.insets.left = 5;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // Row order must match updateableLabelsAsArray, since both loops fill rows 0 to 2 in turn.
        String[] labels = {
                "Name:",
                "Dimensions:",
                "Size on Disk:"
        };

        for (String label : labels) {
            panel.add(new JLabel(label), gbc);
            gbc.gridy++;
        }

        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.insets.right = 5;
        gbc.insets.left = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        imageNameLabel = new JLabel();
        imageSizeLabel = new JLabel();
        imageFileSizeLabel = new JLabel();

        // Built only after the three labels exist, so it holds them rather than nulls.
        JLabel[] jLabels = updateableLabelsAsArray();

        for (JLabel label : jLabels) {
            panel.add(label, gbc);
            gbc.gridy++;
        }

        panel.setBorder(BorderFactory.createTitledBorder("Image"));

        return panel;
    }

    private JLabel[] updateableLabelsAsArray() {
        return new JLabel[]{imageNameLabel, imageSizeLabel, imageFileSizeLabel};
    }

    /**
     * Create the crop values panel.
     */
    private JPanel createCropFieldsPanel() {

        JPanel panel = new TextFieldPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets.top = 3;
        gbc.insets.bottom = 5;
        gbc.insets.left = 5;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // Row order must match cropFieldsAsArray: top, bottom, left, right.
        String[] labels = {
                "Top:",
                "Bottom:",
                "Left:",
                "Right:"
        };

        for (String label : labels) {
            panel.add(new JLabel(label), gbc);
            gbc.gridy++;
        }

        gbc.gridy = 0;
        gbc.gridx = 1;
        // ipady adds 5 pixels to each field's height.
        gbc.ipady = 5;
        gbc.weightx = 1.0;
        gbc.insets.right = 5;
        gbc.insets.left = 10;
        gbc.insets.top = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        cropTopField = new DefaultTextField();
        cropBottomField = new DefaultTextField();
        cropLeftField = new DefaultTextField();
        cropRightField = new DefaultTextField();

        JTextField[] fields = cropFieldsAsArray();
        // One shared action: Enter in a text field fires its action, so Enter in any crop field
        // runs the crop just like the Execute button.
        Action action = new ExecuteAction();
        for (JTextField field : fields) {
            field.setAction(action);
            panel.add(field, gbc);
            gbc.gridy++;
        }

        panel.setBorder(BorderFactory.createTitledBorder("Crop"));

        return panel;
    }

    private JTextField[] cropFieldsAsArray() {
        return new JTextField[]{cropTopField, cropBottomField, cropLeftField, cropRightField};
    }

    class PreviewPanel extends JPanel {

        private JLabel previewImageLabel;

        public PreviewPanel() {
            super(new GridBagLayout());
            previewImageLabel = new JLabel();
            // The label sits in the only cell with weight in both directions and fills it, so its
            // size follows the preview panel; scaleImageToFit reads that size.
            add(previewImageLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        }

        void update(ImageFile imageFile) {
            previewImageLabel.setIcon(scaleImageToFit(imageFile));
            previewImageLabel.revalidate();
            // Repainted at once, as in imageSelectionChanged, rather than on a queued repaint.
            previewImageLabel.paintImmediately(0, 0, previewImageLabel.getWidth(), previewImageLabel.getHeight());
        }

        /**
         * Reads the file from disk on every call rather than using the icon cached in ImageFile.
         */
        private ImageIcon scaleImageToFit(ImageFile imageFile) {
            try {
                BufferedImage image = ImageIO.read(imageFile.getFile());
                // null when no reader knows the file, e.g. a text file: the preview is left empty.
                if (image == null) {
                    return null;
                }
                // Scaled to exactly the label's current size, so the aspect ratio is not kept: an
                // 800 x 600 image in a 300 x 300 label comes out 300 x 300.
                int width = previewImageLabel.getWidth();
                int height = previewImageLabel.getHeight();
                Image scaledInstance = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
                return new ImageIcon(scaledInstance);
            } catch (IOException e) {
                // A file that cannot be read, e.g. a subdirectory, leaves the preview empty too.
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Blank fields pass and later count as 0; any other text must be all digits, so '-5', '1.5' or
     * ' 5' fail. The first failing field shows one error and ends the check.
     */
    private boolean cropValuesValid() {
        JTextField[] fields = cropFieldsAsArray();
        for (JTextField field : fields) {
            String text = field.getText();
            if (StringUtils.isNotBlank(text) && !StringUtils.isNumeric(text)) {
                GUIUtilities.displayErrorMessage("Invalid crop values");
                return false;
            }
        }
        return true;
    }

    /**
     * Argument order is top, bottom, left, right.
     */
    private CropValues cropValues() {
        return new CropValues(valueOrZero(cropTopField),
                valueOrZero(cropBottomField),
                valueOrZero(cropLeftField),
                valueOrZero(cropRightField));
    }

    /**
     * Same test as cropValuesValid, so after a passing check only blank fields become 0.
     */
    private int valueOrZero(JTextField field) {
        String text = field.getText();
        if (StringUtils.isNotBlank(text) && StringUtils.isNumeric(text)) {
            return Integer.valueOf(text);
        }
        return 0;
    }

    class ExecuteAction extends AbstractAction {

        public ExecuteAction() {
            putValue(Action.NAME, "Execute");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_E);
        }

        public void actionPerformed(ActionEvent e) {
            // Nothing is sent to the delegate unless all four fields pass.
            if (cropValuesValid()) {
                imageCropProcessorDelegate.doCrop(cropValues());
            }
        }
    }

    class UndoAction extends AbstractAction {

        public UndoAction() {
            putValue(Action.NAME, "Undo");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_U);
        }

        public void actionPerformed(ActionEvent e) {
            // Undo goes to the delegate without any check on the fields.
            imageCropProcessorDelegate.undoCrop();
        }
    }

}
