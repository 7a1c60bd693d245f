package syvelio.framework.dialog.permission;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.permission.PermissionGroup;

/**
 * 权限列表的数据
 */
public class PermissionItemAdapter extends BaseBuilder<PermissionGroup, PermissionItemAdapter> {
}
