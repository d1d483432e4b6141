/*
 * List entry that reports its itemType to the multi-item adapter library; title and spanCount are
 * plain public fields.
 */
package d.a.a.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
 * 多类型item
 */

public class MultiTypeItem implements MultiItemEntity {

    public String title;
    public int spanCount;
    public int itemType;

    public MultiTypeItem() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
