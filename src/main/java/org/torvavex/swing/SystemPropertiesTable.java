/*
 * Copies the JVM's system properties into a two-column table model once, at construction; later
 * property changes are not shown.
 */
package org.torvavex.swing;

import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table of the JVM's system properties, one row a property, sorted by name.
 */
public class SystemPropertiesTable extends JTable {

    public SystemPropertiesTable() {
        Properties properties = System.getProperties();
        DefaultTableModel model = new DefaultTableModel(new Object[] {"Name", "Value"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // stringPropertyNames skips entries whose key or value is not a String, and the TreeSet
        // orders the names, e.g. "file.separator" before "java.version".
        for (String name : new TreeSet<String>(properties.stringPropertyNames())) {
            model.addRow(new Object[] {name, properties.getProperty(name)});
        }
        setModel(model);
    }

}
