/*
 * Lists the selectable trees, each with the word the plugin matches against item names and the
 * object name a tree of that type carries.
 */
package app.woodcutting.tasks;

// The trees a user can pick: the word their object and log names start with, and the tree object's name
public enum TreeType {
    TREE("Tree", "Tree"),
    OAK("Oak"),
    WILLOW("Willow"),
    TEAK("Teak"),
    MAPLE("Maple"),
    MAHOGANY("Mahogany"),
    YEW("Yew"),
    MAGIC("Magic"),
    REDWOOD("Redwood");

    private final String name;
    private final String objectName;

    TreeType(String name) {
        // OAK becomes "Oak tree"; TREE passes its object name itself.
        this(name, name + " tree");
    }

    TreeType(String name, String objectName) {
        this.name = name;
        this.objectName = objectName;
    }

    public String getName() {
        return name;
    }

    public String getObjectName() {
        return objectName;
    }
}
