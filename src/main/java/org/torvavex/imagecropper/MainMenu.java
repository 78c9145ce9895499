/*
 * Menu bar with File > Exit and Help > About. The bar's own actionPerformed handles both and tells
 * the two items apart by comparing the event source by identity.
 */
package org.torvavex.imagecropper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MainMenu extends JMenuBar implements ActionListener {

    private JMenuItem exitMenu;
    private JMenuItem aboutMenu;

    private static final long serialVersionUID = 1L;

    public MainMenu() {

        JMenu fileMenu = new JMenu("File");
        exitMenu = new JMenuItem("Exit", 'x');
        exitMenu.addActionListener(this);
        fileMenu.add(exitMenu);

        JMenu helpMenu = new JMenu("Help");
        aboutMenu = new JMenuItem("About", KeyEvent.VK_A);
        aboutMenu.addActionListener(this);
        helpMenu.add(aboutMenu);

        add(fileMenu);
        add(helpMenu);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();

        if (source == exitMenu) {
            // Ends the JVM at once with status 0.
            System.exit(0);
        } else if (source == aboutMenu) {
            // A new AboutDialog is built on every click.
            new AboutDialog();
        }
    }

}
