/*
 * Builds wheel-based picker dialogs and hands the user's choice to a listener when the confirm
 * button is pressed. The single-value constructor supplies the listener for the string, array and
 * range pickers. The two-value constructor supplies the one for the height, age and region
 * pickers. The height and age pickers link two wheels through shared fields (left and right items,
 * values and right index), which each call resets and the wheel listeners update while scrolling.
 * All wheel pickers go through showDialog, while the date picker delegates to the library dialog
 * and reports to the listener its caller passes in.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.app.Dialog;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.views.WheelView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import syvelio.mage.log.Logger;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerDialogHelper {


    /**
     * Receives the confirmed pair from the height, age and region pickers; only the two-value
     * constructor sets it.
     */
    private OnTwoValueSelectedListener twoValueListener;
    /**
     * Receives the confirmed value from the string, array and range pickers; only the single-value
     * constructor sets it.
     */
    private OnValueSelectedListener valueListener;

    /**
     * Used to inflate the wheel layouts, read the unlimited label and build the dialogs; the
     * no-argument constructor leaves it null.
     */
    private Context context;

    public interface OnValueSelectedListener {

        void onSelected(String value);
    }


    public PickerDialogHelper() {
    }

    public PickerDialogHelper(Context context, OnValueSelectedListener listener) {
        this.context = context;
        this.valueListener = listener;
    }


    /**
     * Returns the first position whose entry equals value, or 0 when nothing matches, so an
     * unknown value puts the wheel on its first item. For example, in the list "130" to "220", the
     * value "135" gives 5.
     */
    public static int findIndex(List<String> list, String value) {
        for (int i = 0; i < list.size(); ++i) {
            if (value.equals(list.get(i))) {
                return i;
            }
        }

        return 0;
    }
    //=======================================================================================
    // 普通单字串选择器
    //=======================================================================================

    /**
     * @param itemList   源数据
     * @param rId        标题id
     * @param crrentItem 当前选中项
     */
    public void showStringPicker(final List<String> itemList, int rId, String crrentItem) {
        // A missing or empty current item falls back to position 0.
        int index = findItemIndex(itemList, crrentItem);

        final View view = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);//加载layout文件
        final WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setOffset(2);
        wheelView.setItems(itemList);
        wheelView.setSelectPosition(index);
        // The scroll callback does nothing here; the choice is read from the wheel only when the
        // confirm button is pressed.
        wheelView.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
            }
        });

        showDialog(rId, view, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Reports whatever item the wheel shows at the moment of the click.
                valueListener.onSelected(wheelView.getSelectItem());
            }
        });
    }


    public interface OnTwoValueSelectedListener {

        void onSelected(String value1, String value2);
    }

    public PickerDialogHelper(Context context, OnTwoValueSelectedListener listener) {
        this.context = context;
        this.twoValueListener = listener;
    }

    //=======================================================================================
    // 范围选择器
    //=======================================================================================

    /**
     * @param titleId     标题id
     * @param selectedVal 当前选中项，转成index
     * @param min         最小值
     * @param max         最大值
     * @param unit        单位
     */
    public void showRangePicker(int titleId, String selectedVal, int min, int max, final String unit) {
        // For example, min 1, max 3 and unit "cm" give "1cm", "2cm", "3cm".
        final List<String> list = buildRange(min, max, unit);
        // The unit is appended so a bare value such as "2" matches the list entry "2cm" and
        // selects position 1.
        int index = findItemIndex(list, selectedVal + unit);

        View view = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);//加载layout文件
        final WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setOffset(2);
        wheelView.setItems(list);
        wheelView.setSelectPosition(index);
        wheelView.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                Logger.debug(position + " --- " + item);
            }
        });

        showDialog(titleId, view, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = "";

                // Strips the unit back off, so "2cm" is reported as "2". An item without the unit
                // reports an empty string. With an empty unit, the item is reported whole.
                if (wheelView.getSelectItem().contains(unit)) {
                    text = wheelView.getSelectItem().substring(0, wheelView.getSelectItem().lastIndexOf(unit));
                }

                valueListener.onSelected(text);
            }
        });
    }




    //=======================================================================================
    // 身高选择器，双字串
    //=======================================================================================

    private List<String> leftItems;
    /**
     * Shared between the height and age pickers and their wheel listeners; each show call
     * overwrites them, so only the most recently shown linked picker's state is kept.
     */
    private int rightIndex;
    private String leftValue;
    private String rightValue;
    /**
     * Built by the region picker and read again in its confirm handler to map the chosen label
     * back to a region.
     */
    List<String> regionLabels;
    private List<String> rightItems;


    /**
     * Left wheel offers the unlimited entry plus 130 to 220, and the right wheel starts at the
     * left value, so the upper bound is never below the lower one.
     */
    public void showHeightPicker(String left, String right, int titleId) {
        int min = 130;
        int max = 220;

        final List<String> leftList = buildRange(min, max, "");
        ProfileOptions.prependUnlimited(leftList);
        leftItems = leftList;
        leftValue = left;
        //=============================关联处理==============================================
        rightValue = right;
        // A left value of "0" starts the right range at 130; any other value must parse as an
        // integer.
        int rightMin = Integer.parseInt("0".equals(leftValue) ? String.valueOf(min) : leftValue);
        rightItems = buildRange(rightMin, max, "");
        // The right value is compared with the first built entry, the range minimum, before the
        // unlimited entry is prepended. For example, left "160" and right "150" give a range
        // starting at 160, so 150 is below it and the right wheel resets to position 0.
        if (this.context.getString(R.string.jya_unlimited).equals(rightValue) || Integer.parseInt(rightValue) < Integer.parseInt(rightItems.get(0))) {
            ProfileOptions.prependUnlimited(rightItems);
            rightIndex = 0;
        } else {
            ProfileOptions.prependUnlimited(rightItems);
            rightIndex = findIndex(rightItems, rightValue);
        }
        // Taken after both lists are built, so the left position refers to the list that includes
        // the unlimited entry.
        int leftIndex = findIndex(leftItems, left);
        //  ======================================================================================

        View view = LayoutInflater.from(context).inflate(R.layout.wheel_view_double, null);//加载layout文件  wheel_view_double
        final WheelView leftWheel = view.findViewById(R.id.wheel_view_left);
        final WheelView rightWheel = view.findViewById(R.id.wheel_view_right);
        leftWheel.setOffset(2);
        leftWheel.setItems(leftItems);
        leftWheel.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                // Scrolling the left wheel rebuilds the right list from the new lower bound, with
                // the unlimited label mapping to 130, then reapplies the same keep-or-reset rule
                // to the right value.
                leftValue = leftItems.get(position);
                //=============================关联处理==============================================
                String rightMin = context.getString(R.string.jya_unlimited).equals(leftValue) ? String.valueOf(130) : leftValue;
                rightItems = buildRange(Integer.parseInt(rightMin), 220, "");

                if (context.getString(R.string.jya_unlimited).equals(rightValue) || Integer.parseInt(rightValue) < Integer.parseInt(rightItems.get(0))) {
                    ProfileOptions.prependUnlimited(rightItems);
                    rightIndex = 0;
                } else {
                    ProfileOptions.prependUnlimited(rightItems);
                    rightIndex = findIndex(rightItems, rightValue);
                }
                //============================================================================
                rightWheel.setItems(rightItems);
                rightWheel.setSelectPosition(rightIndex);
            }
        });
        // The listener is registered before the position is set, so any callback the wheel makes
        // on this call already runs the linked update.
        leftWheel.setSelectPosition(leftIndex);


        //  ====================================================================================
        rightWheel.setOffset(2);
        // The right wheel starts from the list and position computed above, before any scrolling.
        rightWheel.setItems(rightItems);
        rightWheel.setSelectPosition(rightIndex);
        rightWheel.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                // Reads from rightItems, which the left wheel's listener may have replaced, so the
                // position maps into the list currently shown.
                rightValue = rightItems.get(position);
            }
        });

        // ==========================================================================================
        showDialog(titleId, view, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Reports the shared fields as the listeners last left them, not a fresh read of
                // the wheels.
                twoValueListener.onSelected(leftValue, rightValue);
            }
        });
    }


    //======================================================================================
    // 普通单字串选择器
    //======================================================================================

    /**
     * @param itemArray  源数据
     * @param rId        标题id
     * @param crrentItem 当前选中项
     */
    public void showArrayPicker(String[] itemArray, int rId, String crrentItem) {
        // Arrays.asList wraps the array as a fixed-size list, which the string picker only reads.
        showStringPicker(Arrays.asList(itemArray), rId, crrentItem);
    }

    //======================================================================================
    // 普通国家选择器
    //======================================================================================

    public void showRegionPicker(final List<RegionBean> regionList, int rId, String crrentNationCode) {
        // Rebuilt on every call, one label per region in the same order as regionList, so a
        // label's position is also the region's position.
        regionLabels = new ArrayList<>();

        for (RegionBean region : regionList) {
            // For example, a region with short name "AB" and code "12" shows as "AB +12".
            regionLabels.add(region.shortName + " +" + region.nationCode);
        }

        int index = 0;

        // The initial position is matched on nationCodeText, not on the label; an empty code or no
        // match leaves position 0.
        if (!StringUtils.isEmpty(crrentNationCode)) {
            for (int i = 0; i < regionList.size(); i++) {
                if (regionList.get(i).nationCodeText.equals(crrentNationCode)) {
                    index = i;
                    break;
                }
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);//加载layout文件
        final WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setOffset(2);
        wheelView.setItems(regionLabels);
        wheelView.setSelectPosition(index);
        wheelView.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                Logger.debug(position + " --- " + item);
            }
        });

        showDialog(rId, view, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label is mapped back to its position; if two regions share a label, the
                // first of them is reported.
                int selected = findItemIndex(regionLabels, wheelView.getSelectItem());
                // Reports nationCodeText first and nationCode second.
                twoValueListener.onSelected(regionList.get(selected).nationCodeText, regionList.get(selected).nationCode);
            }
        });
    }

    //======================================================================================
    // 日期选择器
    // 使用时需处理DatePickerDialog.OnDateSetListener回调
    //======================================================================================

    public void showDatePicker(DatePickerDialog.OnDateSetListener listener, FragmentManager fragmentManager, int year, int month, int day) {
        // The chosen date goes to the listener passed in here, not to this helper's listeners.
        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(listener, year, month, day);//实例化DatePickerDialog
        datepickerdialog.setVersion(DatePickerDialog.Version.VERSION_1);

        // The tag names the dialog fragment within the given FragmentManager.
        datepickerdialog.show(fragmentManager, "Datepickerdialog");
    }

    /**
     * ====================================================================================
     * 年龄处理器
     * ====================================================================================
     *
     * @param leftValue  左边值
     * @param rightValue 右边值
     * @param rId        标题id
     */
    public void showAgePicker(String leftValue, String rightValue, int rId) {
        // Same linked scheme as the height picker, over 18 to 99. The leftValue field is set from
        // the argument and then by the left wheel's listener.
        int min = 18;
        int max = 99;

        List<String> leftList = buildRange(min, max, "");
        ProfileOptions.prependUnlimited(leftList);
        leftItems = leftList;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        //=============================关联处理==============================================
        int rightMin = Integer.parseInt("0".equals(leftValue) ? String.valueOf(min) : leftValue);
        rightItems = buildRange(rightMin, max, "");
        if (this.context.getString(R.string.jya_unlimited).equals(this.rightValue) || Integer.parseInt(this.rightValue) < Integer.parseInt(rightItems.get(0))) {
            ProfileOptions.prependUnlimited(rightItems);
            rightIndex = 0;
        } else {
            ProfileOptions.prependUnlimited(rightItems);
            rightIndex = findIndex(rightItems, rightValue);
        }
        int leftIndex = findIndex(leftItems, leftValue);
        //  ======================================================================================

        View view = LayoutInflater.from(context).inflate(R.layout.wheel_view_double, null);//加载layout文件  wheel_view_double
        final WheelView leftWheel = view.findViewById(R.id.wheel_view_left);
        final WheelView rightWheel = view.findViewById(R.id.wheel_view_right);
        leftWheel.setOffset(2);
        leftWheel.setItems(leftItems);
        leftWheel.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                // The fields need the outer-class qualifier here because a bare leftValue would
                // name the captured parameter, which never changes.
                PickerDialogHelper.this.leftValue = leftItems.get(position);
                //=============================关联处理==============================================
                String rightMin = PickerDialogHelper.this.context.getString(R.string.jya_unlimited).equals(PickerDialogHelper.this.leftValue) ? String.valueOf(18) : PickerDialogHelper.this.leftValue;
                // The unlimited label maps to a lower bound of 18.
                rightItems = buildRange(Integer.parseInt(rightMin), 99, "");

                if (PickerDialogHelper.this.context.getString(R.string.jya_unlimited).equals(PickerDialogHelper.this.rightValue) || Integer.parseInt(PickerDialogHelper.this.rightValue) < Integer.parseInt(rightItems.get(0))) {
                    ProfileOptions.prependUnlimited(rightItems);
                    rightIndex = 0;
                } else {
                    ProfileOptions.prependUnlimited(rightItems);
                    rightIndex = findIndex(rightItems, PickerDialogHelper.this.rightValue);
                }
                //============================================================================
                rightWheel.setItems(rightItems);
                rightWheel.setSelectPosition(rightIndex);
            }
        });
        leftWheel.setSelectPosition(leftIndex);


        //  ====================================================================================
        rightWheel.setOffset(2);
        rightWheel.setItems(rightItems);
        rightWheel.setSelectPosition(rightIndex);
        rightWheel.setOnWheelViewScrollListener(new WheelView.WheelItemListener() {

            @Override
            public void onItemSelected(int position, String item) {
                PickerDialogHelper.this.rightValue = rightItems.get(position);
            }
        });
        // ==========================================================================================
        showDialog(rId, view, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the height picker, the fields are reported rather than the method
                // parameters.
                twoValueListener.onSelected(PickerDialogHelper.this.leftValue, PickerDialogHelper.this.rightValue);
            }
        });
    }

    //===================================================================================
    // 工具方法
    //===================================================================================

    private static int findItemIndex(List<String> list, String item) {
        // An empty item, as judged by StringUtils.isEmpty, short-circuits to position 0 without
        // scanning.
        if (StringUtils.isEmpty(item)) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both ends are inclusive: 130 to 220 gives 91 entries. A min above max gives an empty list.
     */
    private static List<String> buildRange(int min, int max, String unit) {
        List<String> range = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            range.add(String.valueOf(i) + unit);
        }
        return range;
    }

    /**
     * Shows an AlertDialog with the title, the wheel view and a confirm button that runs the given
     * listener. Clicking the button also dismisses the dialog.
     */
    private void showDialog(int titleResId, View view, DialogInterface.OnClickListener listener) {
        final Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setView(view)
                .setPositiveButton(R.string.cjt_confirm, listener)
                .show();
        //设置对话框宽度
        if (dialog.getWindow() != null) {
            // The size is applied after show, once the window exists, fixing the width at 300dp
            // and letting the height follow the content.
            dialog.getWindow().setLayout(DensityUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
