/*
 * Orders File objects by name with the case-sensitive String.compareTo. Arguments that are not
 * Files throw ClassCastException in the raw compare.
 */
package tk.ixdenor.instacrop;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {

    public int compareNames(File lhs, File rhs) {
        String name1 = lhs.getName();
        String name2 = rhs.getName();
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((File)o1, (File)o2);
    }
}
