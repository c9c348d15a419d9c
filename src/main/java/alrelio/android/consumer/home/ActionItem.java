/*
 * Holds one action entry: a label, the Runnable to run, and either a numeric id or a string tag,
 * plus an enabled flag and a priority. Values are fixed at construction and only read back through
 * the getters.
 */
package alrelio.android.consumer.home;

public class ActionItem {
    private int id = -1;
    private String label;
    private Runnable action;
    private String tag;
    private boolean enabled = false;
    private int priority = -1;

    public ActionItem(int id, String label, Runnable action) {
        super();
        this.id = id;
        this.label = label;
        this.action = action;
    }

    /**
     * Builds a tag-keyed item: id stays -1, enabled stays false and priority stays -1.
     */
    ActionItem(String tag, String label, Runnable action) {
        super();
        this.tag = tag;
        this.label = label;
        this.action = action;
    }

    public ActionItem(int id, String label, Runnable action, boolean enabled, int priority) {
        this(id, label, action);
        this.enabled = enabled;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Runnable getAction() {
        return action;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }
}
