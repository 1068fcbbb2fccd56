package listitem;

/**
 * An item of a ContextListHolder's list.
 */
public class HolderItem {
}
