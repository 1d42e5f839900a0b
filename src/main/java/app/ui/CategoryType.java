package app.ui;

/**
 * Kind of category a sale page list or detail belongs to: the shop's own categories or the mall's.
 * Handed around in Bundles with putSerializable.
 */
public enum CategoryType {
    /**
     * Serialized by name in Bundles, so renaming a constant breaks restoring saved ones.
     */
    Shop,
    Mall
}
