package app.core2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StringListUtils {

    /**
     * Combines two lists of strings, handling nulls.
     * If either list is null, the other one is returned as is.
     *
     * @param list1 The first list
     * @param list2 The second list
     * @return The combined elements of both lists
     */
    public static List<String> concatLists(List<String> list1, List<String> list2) {
        // When both lists are null, the result is null.
        if (list1 == null) return list2;
        if (list2 == null) return list1;

        ArrayList<String> result = new ArrayList<>(list1.size() + list2.size());
        result.addAll(list1);
        result.addAll(list2);
        // This path always returns a fresh ArrayList, so callers can modify it without touching
        // the inputs.
        return result;
    }

    /**
     * Creates a list of empty strings with the same size as the input list.
     * Returns null if the input list is null; null elements are rejected.
     *
     * @param sourceList The list to base the new list on
     * @return A new list of empty strings, or null if sourceList is null
     */
    public static List<String> mapToEmptyStrings(List<Item> sourceList) {
        if (sourceList == null) return null;

        // Only the size matters; the elements' content is never read.
        List<String> result = new ArrayList<>(sourceList.size());
        for (Item item : sourceList) {
            Objects.requireNonNull(item);
            result.add("");
        }
        return result;
    }
}
