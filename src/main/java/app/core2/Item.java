package app.core2;

/**
 * An element of the lists that StringListUtils.mapToEmptyStrings maps; only their count is read.
 */
public class Item {
}
