/*
 * Base callback whose onMessageInserted does nothing until a subclass overrides it.
 */
package com.syvelio.ui.chat.panel;

public class PanelCallback
{

    public PanelCallback()
    {

    }

    /**
     * 在新消息插入后，将会被回调
     *
     * @param position
     */
    public void onMessageInserted(int position)
    {

    }

}
