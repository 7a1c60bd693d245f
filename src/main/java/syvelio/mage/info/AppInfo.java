/*
 * Holds an app's author, id, name, package name, start page and description, filled through
 * setters and read back through getters. toString renders all six as one framed block of text.
 */
package syvelio.mage.info;

import syvelio.mage.util.StringUtils;

public class AppInfo
{

    /**
     * 作者
     */
    private String author;

    /**
     * 应用的id
     */
    private String id;

    /**
     * 应用名称
     */
    private String name;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 启动页面的标识
     */
    private String startPage;

    /**
     * 应用的描述信息
     */
    private String desc;

    /**
     * 获取应用的id
     * @return
     */
    public String getId()
    {
        return id ;
    }

    public void setDesc( String desc )
    {
        this.desc = desc ;
    }

    public void setId(String id )
    {
        this.id = id ;
    }

    public void setName( String name )
    {
        this.name = name ;
    }

    public void setPackageName( String packageName )
    {
        this.packageName = packageName ;
    }

    public void setStartPage( String startPage )
    {
        this.startPage = startPage ;
    }

    @Override
    public String toString()
    {
        // A null field is printed as the text null by string concatenation. The block opens with a
        // separator line and has no trailing newline.
        return "===================\n"
                + "|--author-->" + author + "\n"
                + "|--id-->" + id + "\n"
                + "|--name-->" + name + "\n"
                + "|--packageName-->" + packageName + "\n"
                + "|--startPage-->" + startPage + "\n"
                + "|--desc-->" + desc;
    }

    public void setAuthor(String author )
    {
        this.author = author ;
    }

    /**
     * 获取应用名称
     * @return
     */
    public String getName()
    {
        return name ;
    }

    /**
     * 获取应用包名，为空时返回空字符串
     * @return
     */
    public String getPackageName()
    {
        // Anything that StringUtils.isEmpty reports as empty comes back as "". Any other value is
        // returned unchanged; for example, "a.b" gives "a.b".
        return StringUtils.isEmpty( packageName ) ? "" : packageName ;
    }

    /**
     * 获取启动页的标记
     * @return
     */
    public String getStartPage()
    {
        return startPage ;
    }

}
