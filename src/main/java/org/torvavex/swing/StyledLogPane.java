/*
 * Keeps two attribute sets, plain and error, and sends both append methods through one helper that
 * queues the insert on the event thread.
 */
package org.torvavex.swing;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * A read-only log of lines in a fixed-width font, errors in red. Lines may be appended from any
 * thread; they are added on the event thread in the order they were appended.
 */
public class StyledLogPane extends JTextPane {

    private final SimpleAttributeSet plain = new SimpleAttributeSet();
    private final SimpleAttributeSet error = new SimpleAttributeSet();

    public StyledLogPane() {
        setEditable(false);
        StyleConstants.setFontFamily(plain, "Monospaced");
        // The error set copies the monospaced family first, so error lines differ from plain ones
        // only in colour.
        error.addAttributes(plain);
        StyleConstants.setForeground(error, Color.RED);
    }

    public void appendPlainFixedWidth(String text) {
        append(text, plain);
    }

    public void appendErrorFixedWidth(String text) {
        append(text, error);
    }

    private void append(final String text, final SimpleAttributeSet attributes) {
        // Each call queues its own task, and the event queue runs tasks first in, first out, which
        // keeps lines in call order.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Document document = getDocument();
                try {
                    document.insertString(document.getLength(), text + "\n", attributes);
                } catch (BadLocationException e) {
                    // The document's length is always a valid offset, so this is not expected; run
                    // cannot throw a checked exception, so it is wrapped.
                    throw new IllegalStateException(e);
                }
                // Moving the caret to the end scrolls an enclosing scroll pane to the newest line.
                setCaretPosition(document.getLength());
            }
        });
    }

}
