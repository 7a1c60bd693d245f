/*
 * Binds one permission group to a list row. findViews caches the row's text and image views, and
 * loadData then fills them with the icon resource and name of the PermissionGroup returned by
 * getData().
 */
package syvelio.framework.dialog.permission;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.R;
import syvelio.mage.permission.PermissionGroup;

/**
 * 权限列表每一行的Holder
 */
public class MagePermissionDialogHolder extends MageViewHolderForActivity<AppCompatActivity, PermissionGroup> {

    /**
     * Row layout resource; it must contain the item_name and item_icon views that findViews looks
     * up.
     */
    public static final int LAYOUT_ID = R.layout.mage_permission_dialog_item;

    private TextView tvName;
    private ImageView ivIcon;

    public MagePermissionDialogHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvName = (TextView) findViewById(R.id.item_name);
        ivIcon = (ImageView) findViewById(R.id.item_icon);
    }

    @Override
    public void loadData() {
        ivIcon.setImageResource(getData().getIconRes());
        tvName.setText(getData().getName());
    }
}
