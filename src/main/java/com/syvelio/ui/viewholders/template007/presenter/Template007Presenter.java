/*
 * Binds layout 007's texts, icon, button and card and listens for their clicks. updateViews passes
 * each view to a Template007Callback to fill, and onClick maps button, card and icon clicks to
 * callback methods. bindViews must come first, since the fields are null until then.
 */
package com.syvelio.ui.viewholders.template007.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template007.contract.Template007Callback;

public class Template007Presenter
        implements View.OnClickListener
{
    Template007Callback callback;

    private TextView leftText,centerText,rightText,button;

    private ImageView icon;

    private View root;

    private CardView card;


    public Template007Presenter(Template007Callback callback)
    {
        this.callback = callback;
    }

    public void bindViews(View container)
    {
        // The root is kept so a card click can hand the whole item view to the callback.
        root = container;
        icon = (ImageView) container.findViewById(R.id.holder_Iv);
        leftText = (TextView)container.findViewById(R.id.holder_left_tv);
        centerText = (TextView)container.findViewById(R.id.holder_center_tv);
        rightText = (TextView) container.findViewById(R.id.holder_right_tv);
        button = (TextView)container.findViewById(R.id.holder_btn);

        card = (CardView)container.findViewById(R.id.item_card);
        //设置点击监听
        icon.setOnClickListener(this);
        card.setOnClickListener(this);
        button.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    /**
     * 设置各个按钮的点击事件
     * @param v
     */
    @Override
    public void onClick(View v)
    {
       // The button, card and icon each have their own callback method; any other id, including an
       // unmatched root, is ignored.
       if (v.getId() == R.id.holder_btn) {
           //点击事件
           callback.onButtonClicked(button);
       } else if(v.getId() == R.id.item_card){
           // The callback receives the item root rather than the clicked card.
           callback.onItemClickListener(root);
       } else if(v.getId() == R.id.holder_Iv) {
           callback.onIconClicked(icon);
       }
    }

    public void updateViews(){
        // A null callback makes this a no-op, whereas onClick has no such check.
        if(null == callback){
            return;
        }

        callback.setLeftText(leftText);
        callback.setCenterText(centerText);
        callback.setRightText(rightText);
        callback.setIcon(icon);
        callback.setButtonText(button);

    }


}
