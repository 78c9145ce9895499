/*
 * Builds a non-modal dialog with the message on top, the scrollable stack trace in the middle and
 * a Close button below, then packs, centres and shows it. The constructor returns as soon as the
 * dialog is visible. Close or the window's close box disposes it.
 */
package org.torvavex.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * An error dialog that shows a message above the exception's stack trace. It shows itself when
 * built.
 */
public class ExceptionErrorDialog extends JDialog {

    public ExceptionErrorDialog(JFrame frame, String message, Throwable e) {
        super(frame, "Error");
        JTextArea messageArea = new JTextArea(message);
        messageArea.setEditable(false);
        // Not opaque, so the message area shows the panel's background and reads like a label.
        messageArea.setOpaque(false);
        StringWriter stackTrace = new StringWriter();
        // printStackTrace writes the trace and any causes into the StringWriter, giving them as
        // one string.
        e.printStackTrace(new PrintWriter(stackTrace));
        JTextArea traceArea = new JTextArea(stackTrace.toString());
        traceArea.setEditable(false);
        JScrollPane traceScroller = new JScrollPane(traceArea);
        // Fixes the trace area's share of the packed size at 500 by 200 pixels, however long the
        // trace is.
        traceScroller.setPreferredSize(new Dimension(500, 200));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(closeButton);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(messageArea, BorderLayout.NORTH);
        panel.add(traceScroller, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(panel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        // Runs after pack so the centring uses the dialog's final size.
        setLocationRelativeTo(frame);
        setVisible(true);
    }

}
