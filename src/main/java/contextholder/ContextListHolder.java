/*
 * Pairs a Context with a list of HolderItem entries, keeping the given list reference as the items
 * field.
 */
package contextholder;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import listitem.HolderItem;

import holderparams.HolderParams;

public class ContextListHolder {
    public final Context context;
    public final List items;

    public ContextListHolder(Context context, List<HolderItem> list, Bundle bundle, HolderParams params) {
        this.context = context;
        this.items = list;
    }
}
