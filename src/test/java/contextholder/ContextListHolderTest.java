package contextholder;

import static org.junit.Assert.assertSame;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import listitem.HolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextListHolderTest {
    @Test
    public void keepsItsContextAndItems() {
        Context context = RuntimeEnvironment.getApplication();
        List<HolderItem> items = Arrays.asList(new HolderItem(), new HolderItem());
        ContextListHolder holder = new ContextListHolder(context, items, null, null);
        assertSame(context, holder.context);
        assertSame(items, holder.items);
    }
}
