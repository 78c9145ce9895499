/*
 * Builds and shows an About dialog with two tabs. The About tab has an icon, an HTML title block
 * stamped with the current year, and a link button that opens the project page in the system
 * browser. The Environment tab lists system properties in a scrolling table. The constructor does
 * all the work through init, so creating an instance is enough to put the dialog on screen. launch
 * is static, so other code can use it to open any address.
 */
package org.torvavex.imagecropper;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.BrowserLauncherRunner;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.torvavex.imagecropper.util.GUIUtilities;
import org.torvavex.swing.LinkButton;
import org.torvavex.swing.SystemPropertiesTable;

/**
 * The About dialog for the application.
 *
 */
public class AboutDialog extends JDialog {
    
    private static final long serialVersionUID = 1L;
    
    public AboutDialog() {
        super(GUIUtilities.getApplicationFrame());
        try {
            // init also makes the dialog visible, so callers never call setVisible themselves. A
            // failure while building is only printed, so the constructor still returns a dialog,
            // possibly half built.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void init() throws Exception { 
        setTitle("About");
        JPanel aboutPanel = new JPanel(new GridBagLayout());
        ImageIcon icon = GUIUtilities.loadIcon(
                "ImageCropper72.png");        
        // One constraints object is reused for every cell. Each later add changes only the fields
        // that differ, so the insets and the NORTH anchor carry over to the text and the link.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.bottom = 5;
        gbc.insets.left = 5;
        gbc.insets.right = 5;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridy = 0;
        gbc.gridx = 0;
        // Row 0 takes weighty 1 through the icon cell. GridBagLayout uses the largest weight in a
        // row, so the text cell's later weighty of 0 does not shrink that row's share.
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        aboutPanel.add(new JLabel(icon), gbc);        
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
        sb.append("<tr><td align=\"center\">");
        sb.append("<h2>");
        sb.append("Image Cropper");
        sb.append("</h2>");
        sb.append("<h3>");
        sb.append("0.1");
        sb.append("</h3>");        
        sb.append("<p>");
        sb.append("&copy; Copyright Alex Sample ");
        // The year comes from the clock when the dialog is built, so the notice always shows the
        // running year.
        sb.append(Calendar.getInstance().get(Calendar.YEAR));
        sb.append("</p>");
        sb.append("</td</tr>");
        sb.append("</table>");
        sb.append("</html>");        
        gbc.gridx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        aboutPanel.add(new JLabel(sb.toString()), gbc);        
        LinkButton linkButton = new LinkButton(
                "http://project-home.example");
        linkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                launch("http://project-home.example");
            }
        });        
        // gridx is still 1, so the link lands under the text in row 1. Fill NONE keeps it at its
        // natural size. Weighty 1 gives this row the same share of spare height as row 0.
        gbc.gridy++;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;
        aboutPanel.add(linkButton, gbc);
        JPanel envPanel = new JPanel(new BorderLayout());
        envPanel.add(new JScrollPane(new SystemPropertiesTable()), 
                BorderLayout.CENTER);        
        JTabbedPane tabs = new JTabbedPane();
        tabs.add(aboutPanel, "About");
        tabs.add(envPanel, "Environment");
        // Pack sizes the dialog from this preferred size, and setResizable(false) then keeps that
        // size.
        tabs.setPreferredSize(new Dimension(450, 300));
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        // The location is worked out after pack because it depends on the final packed size.
        setLocation(GUIUtilities.getLocationForDialog(getSize()));
        setVisible(true);        
    }
    
    /**
     * Starts the browser on a new thread so the caller, often the event thread, returns at once.
     * Only errors raised while creating the launcher are caught here and shown in an error dialog.
     */
    public static void launch(String url) {
        try {
            BrowserLauncher launcher = new BrowserLauncher(null);
            BrowserLauncherRunner runner = 
                new BrowserLauncherRunner(launcher, url, null);
            Thread launcherThread = new Thread(runner);
            launcherThread.start();
        } catch (BrowserLaunchingInitializingException e) {
            handleException(e);
        } catch (UnsupportedOperatingSystemException e) {
            handleException(e);
        }
    }
    
    private static void handleException(Throwable e) {
        GUIUtilities.displayExceptionErrorDialog("Error launching local "
                + "web browser:" + "\n" + e.getMessage(), e);
    }
    
}
