package holderparams;

/**
 * Parameters handed to ContextListHolder (which ignores them).
 */
public class HolderParams {
}
