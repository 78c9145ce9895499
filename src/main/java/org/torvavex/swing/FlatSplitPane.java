package org.torvavex.swing;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/**
 * A split pane without a border of its own.
 */
public class FlatSplitPane extends JSplitPane {

    public FlatSplitPane(int orientation) {
        super(orientation);
        setBorder(BorderFactory.createEmptyBorder());
    }

}
