/*
 * Pairs a command name with the Page it opens, as a mutable bean filled through setters after the
 * no-argument constructor.
 */
package syvelio.mage.command.model;

import syvelio.mage.pages.beans.Page;

/**
 * 命令模型
 */

public class Command
{

    // 命令名称
    private String name;

    // 页面模型
    private Page page;

    public Command(){}

    public String getName()
    {
        return name;
    }

    public Page getPage()
    {
        return page;
    }

    @Override
    public String toString()
    {

        String temp = "";
        temp += "cmd-->"+name+"\n";
        // Reads the page's id and class name, so page must be set before toString is called.
        temp += "pageId-->"+page.getPageId()+"\n";
        temp += "class-->"+page.getClassName();

        return temp;

    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPage(Page page)
    {
        this.page = page;
    }
}
